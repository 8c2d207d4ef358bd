/*
 * Receives the end of a Downloader run, on the downloader's thread.
 */
package unnamed;

import java.io.File;

/**
 * Logs how a download ended; a finished one is reported to the server.
 */
final class DownloadListener {
    final DownloadController controller;

    DownloadListener(DownloadController controller) {
        this.controller = controller;
    }

    void onFinish(File file) {
        Logger.info(DownloadController.TAG, controller.item.appName + " downloaded to " + file);
        // Only a finished download sends the controller's request config, through a new
        // PageRequestSender.
        new PageRequestSender(controller.context).send(controller.requestConfig);
    }

    void onFail(String why) {
        // A failure is only logged, and nothing is sent to the server.
        Logger.warn(DownloadController.TAG, controller.item.appName + " not downloaded: " + why);
    }
}
