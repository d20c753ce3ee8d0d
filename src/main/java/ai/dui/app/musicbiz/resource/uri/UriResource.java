/*
 * Serves music requests from a bound local player service, routing query requests to
 * QueryProcessor and control requests to ControlProcessor. init creates both processors with one
 * shared Gson and starts an asynchronous bind. The player reference reaches the processors only
 * when the service connects, and it is cleared on disconnect. Until the player is set, queries
 * that read it and all control requests fail with a BindFailureException, and the "live" query
 * reports false. Play-state changes from the player are forwarded to the listener passed to init,
 * tagged with this resource's name.
 */
package ai.dui.app.musicbiz.resource.uri;

import ai.dui.app.musicbiz.RequestExecutor;
import ai.dui.app.musicbiz.Resource;
import ai.dui.app.musicbiz.api.Request;
import ai.dui.xiaoting.pbsv.player.LocalPlayerService;
import ai.dui.xiaoting.pbsv.player.export.LocalPlayer;
import ai.dui.xiaoting.pbsv.player.export.UriSong;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.google.gson.Gson;

public class UriResource implements Resource {

    private static final String TAG = "UriResource";

    private String name;
    /**
     * Only the service connection callbacks set and clear this, and the live query reads it to
     * report whether the player is bound.
     */
    private LocalPlayer uriPlayer;

    private QueryProcessor queryProcessor;
    private ControlProcessor controlProcessor;

    @Override
    public String init(Context context, final OnPlayStatusChangeListener listener) {
        this.name = context.getPackageName();
        Gson gson = new Gson();
        this.queryProcessor = new QueryProcessor(gson, name);
        this.controlProcessor = new ControlProcessor(gson);
        // The bind is asynchronous, so init returns the name before the player is available.
        // BIND_AUTO_CREATE starts the service if it is not already running.
        context.bindService(new Intent(context, LocalPlayerService.class),
                new ServiceConnection() {
                    @Override
                    public void onServiceConnected(ComponentName name, IBinder service) {
                        // The binder is cast straight to LocalPlayer, so a service returning any
                        // other binder type would cause a ClassCastException here.
                        uriPlayer = (LocalPlayer) service;
                        uriPlayer.registerOnEventChangeListener(new EventListener(listener));
                        queryProcessor.setUriPlayer(uriPlayer);
                        controlProcessor.setUriPlayer(uriPlayer);
                    }

                    @Override
                    public void onServiceDisconnected(ComponentName name) {
                        // Clearing both processors makes control requests, and the queries
                        // that read the player, fail with BindFailureException until the service
                        // reconnects.
                        uriPlayer = null;
                        queryProcessor.setUriPlayer(null);
                        controlProcessor.setUriPlayer(null);
                    }
                }, Context.BIND_AUTO_CREATE);
        return name;
    }

    @Override
    public void onRequest(Request request, RequestExecutor executor) {
        // Schemes other than query and control get no call to the executor.
        String scheme = request.getScheme();
        if ("query".equals(scheme)) {
            queryProcessor(request, executor);
        } else if ("control".equals(scheme)) {
            controlProcessor(request, executor);
        }
    }

    private void queryProcessor(Request request, final RequestExecutor executor) {
        // "live" is answered here rather than by QueryProcessor and needs no player. It is true
        // while the service is connected and false before binding or after a disconnect.
        if ("live".equals(request.getType())) {
            executor.finish(0, uriPlayer != null);
        } else {
            queryProcessor.process(request, executor);
        }
    }

    private void controlProcessor(Request request, final RequestExecutor executor) {
        controlProcessor.process(request, executor);
    }

    /**
     * Only play-state changes reach the listener, mapped through MapUtil and tagged with the
     * package name. Mode and song changes are received and dropped.
     */
    private class EventListener implements LocalPlayer.OnEventChangeListener {

        private final OnPlayStatusChangeListener listener;

        EventListener(OnPlayStatusChangeListener listener) {
            this.listener = listener;
        }

        @Override
        public void onPlayStateChanged(int state) {
            listener.onStatusChanged(name, MapUtil.map(state));
        }

        @Override
        public void onModeChanged(int mode) {
        }

        @Override
        public void onSongChanged(UriSong uriSong) {
        }
    }

}
