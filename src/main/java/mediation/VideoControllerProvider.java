/*
 * Contract for any object that can supply a VideoController.
 */
package mediation;

import ads.client.VideoController;

public interface VideoControllerProvider {

    public VideoController getVideoController();
}
