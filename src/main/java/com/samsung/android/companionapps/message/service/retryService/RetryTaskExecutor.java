package com.samsung.android.companionapps.message.service.retryService;

public class RetryTaskExecutor {
    /**
     * Each call starts a new thread, so retry sleeps never block the caller.
     */
    public static void run(RetryTask task){
        new Thread(() -> runTask(task)).start();
    }

    private static void runTask(RetryTask task){
        task.run();
    }
}
