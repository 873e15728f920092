/*
 * Callback contract through which the download services report start, success with data, and
 * error, each tagged with the ApiTask that ran.
 */
package in.nic.bhopal.mparikshamitra.services;

import in.nic.bhopal.mparikshamitra.helper.EnumUtil;

public interface DataDownloadStatus {
    static final String DATA_DOWNLOAD_FAIL_MSG = "डाटा डाउनलोड बाधित हो गया है, पुनः प्रयास करें";

    void started(String message, EnumUtil.ApiTask apiTask);

    void completed(Object data, EnumUtil.ApiTask apiTask);

    void error(String message, EnumUtil.ApiTask apiTask);
}
