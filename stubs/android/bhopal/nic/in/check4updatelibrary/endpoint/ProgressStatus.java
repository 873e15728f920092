// Stand-in for ProgressStatus of the app maker's own update-check library
// (bhopal.nic.in.check4updatelibrary), which is not served by any registry here and is not to be
// fetched. An activity that checks for updates implements it to show and hide its progress.
package bhopal.nic.in.check4updatelibrary.endpoint;

public interface ProgressStatus {
    void show(String message);

    void hide();
}
