package com.quavador.dev.speech.skill.navi;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NaviApiServiceTest {

    /** A search the server refuses (a bad key, a used-up quota) reaches the caller as an error. */
    @Test
    public void aRefusedSearchReportsAnError() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "{\"status\":\"0\",\"info\":\"INVALID_USER_KEY\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty(NaviApiService.SERVER_SETTING, "http://127.0.0.1:" + server.getAddress().getPort());
        try {
            CompletableFuture<String> error = new CompletableFuture<>();
            new NaviApiService().searchPoi(new NaviApiService.IPoiCallBack() {
                @Override
                public void onResult(List<Poi> pois) {
                    error.complete("found " + pois.size());
                }

                @Override
                public void onError(String message) {
                    error.complete(message);
                }
            }, "", "", "咖啡");
            assertEquals("return failure", error.get(10, TimeUnit.SECONDS));
        } finally {
            System.clearProperty(NaviApiService.SERVER_SETTING);
            server.stop(0);
        }
    }
}
