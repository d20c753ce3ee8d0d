package com.quavador.dev.assistant.ui2.profile.lsr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavador.dev.assistant.R;
import com.quavador.dev.assistant.common.RouterTables;
import com.quavador.dev.assistant.repo.source.local.AppDatabase;
import com.quavador.dev.assistant.repo.source.local.VoiceNode;
import com.quavador.dev.assistant.repo.source.local.VoiceNodeDao;

import dagger.android.AndroidInjector;
import dagger.android.HasActivityInjector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

/** The voice-note list and the note screen, on the voice-note database. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LsrScreensTest.App.class)
public class LsrScreensTest {

    /** Injects the voice-note screens as the app component does (AppDatabase's DAO, one executor). */
    public static class App extends Application implements HasActivityInjector {
        VoiceNodeDao voiceNodeDao;
        final Executor executor = Executors.newSingleThreadExecutor();

        @Override
        public void onCreate() {
            super.onCreate();
            voiceNodeDao = Room.databaseBuilder(this, AppDatabase.class, "voice-node-database").build().getVoiceNodeDao();
            RouterTables.register();
            ARouter.init(this);
        }

        @Override
        public AndroidInjector<Activity> activityInjector() {
            return activity -> {
                if (activity instanceof LsrListActivity) {
                    LsrListActivity_MembersInjector.create(() -> voiceNodeDao, () -> executor).injectMembers((LsrListActivity) activity);
                } else if (activity instanceof LsrReadActivity) {
                    LsrReadActivity_MembersInjector.create(() -> voiceNodeDao, () -> executor).injectMembers((LsrReadActivity) activity);
                }
            };
        }
    }

    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void openingANoteFromTheListShowsItsTextAndMakesItsRecordingPlayable() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        // A note recorded as raw PCM: the note screen turns it into a WAV file.
        File pcm = new File(app.getFilesDir(), "note.pcm");
        try (FileOutputStream out = new FileOutputStream(pcm)) {
            out.write(new byte[32000]);
        }
        VoiceNode older = new VoiceNode();
        older.setTitle("older note");
        older.setCreateTime(1000L);
        older.setVoicePath(new File(app.getFilesDir(), "gone.wav").getAbsolutePath());
        VoiceNode newer = new VoiceNode();
        newer.setTitle("0.00-2.00 s tone");
        newer.setCreateTime(2000L);
        newer.setVoiceDuration(125);
        newer.setVoicePath(pcm.getAbsolutePath());
        app.executor.execute(() -> {
            app.voiceNodeDao.createOrUpdate(older);
            app.voiceNodeDao.createOrUpdate(newer);
        });

        LsrListActivity list = Robolectric.buildActivity(LsrListActivity.class).setup().get();
        RecyclerView recyclerView = list.findViewById(R.id.recycler_view);
        idleUntil(() -> recyclerView.getAdapter().getItemCount() == 2 && recyclerView.getChildCount() == 2);
        TextView firstTitle = recyclerView.getChildAt(0).findViewById(R.id.tv_title);
        assertEquals("0.00-2.00 s tone", firstTitle.getText().toString());
        TextView firstDuration = recyclerView.getChildAt(0).findViewById(R.id.tv_duration);
        assertEquals("2’05”", firstDuration.getText().toString());

        recyclerView.getChildAt(0).performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();

        LsrReadActivity read = Robolectric.buildActivity(LsrReadActivity.class, opened).setup().get();
        TextView text = read.findViewById(R.id.tv_lsr);
        idleUntil(() -> read.findViewById(R.id.btn_play_pause).isEnabled());
        assertEquals("0.00-2.00 s tone", text.getText().toString());
        File wav = new File(app.getFilesDir(), "note.wav");
        assertTrue(wav.exists());
        assertEquals(44 + 32000, wav.length());
    }
}
