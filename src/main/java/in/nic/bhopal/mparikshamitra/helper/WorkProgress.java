package in.nic.bhopal.mparikshamitra.helper;

/**
 * One row of the upload screen's list: a work's id, percent done, title with state, and whether
 * it finished successfully.
 */
public class WorkProgress {
    private String id;
    private int percent;
    private String title;
    private boolean completed;

    public WorkProgress(String id, int percent, String title, boolean completed) {
        this.id = id;
        this.percent = percent;
        this.title = title;
        this.completed = completed;
    }

    public int getPercent() {
        return percent;
    }

    public String getTitle() {
        return title;
    }

    public boolean isCompleted() {
        return completed;
    }
}
