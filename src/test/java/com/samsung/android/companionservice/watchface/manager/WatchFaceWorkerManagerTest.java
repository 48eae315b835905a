package com.samsung.android.companionservice.watchface.manager;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import androidx.work.Configuration;
import androidx.work.Data;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkManagerImplExtKt;
import host.AppTestRunner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The watch face's periodic gallery auto sync, as WorkManager schedules it. */
@RunWith(AppTestRunner.class)
public class WatchFaceWorkerManagerTest {

    @Test
    public void cancellingTheAutoSyncByItsIdStopsTheScheduledWork() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // WorkManager of this test's app, with the app's configuration (its singleton outlives a test)
        WorkManagerImpl.setDelegate(WorkManagerImplExtKt.createWorkManager(app,
                ((Configuration.Provider) app).getWorkManagerConfiguration()));
        WatchFaceWorkerManager manager = new WatchFaceWorkerManager(app);
        manager.setWorkmgr(WorkManager.getInstance(app));
        PeriodicWorkRequest work = manager.buildPeriodicWork("gallery_autosync", Data.EMPTY);
        manager.startPeriodicWorkManager("com.example.face_Photo_7", work);

        manager.cancelUniqueWork(work.getId());

        // cancelled work is pruned at once, so it is either gone or finished
        WorkInfo info = WorkManager.getInstance(app).getWorkInfoById(work.getId()).get();
        assertTrue(info == null || info.getState().isFinished());
    }
}
