/*
 * Builds the one-time WorkManager requests that upload one exam centre's saved data. All four
 * share one network-connected constraint and one Data object that carries the centre id. The
 * caller enqueues the returned list. The requests are independent entries and are not chained
 * here.
 */
package in.nic.bhopal.mparikshamitra.helper;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;

import in.nic.bhopal.mparikshamitra.services.task.ECRoomDetailUploadWorker;
import in.nic.bhopal.mparikshamitra.services.task.ECRoomImageUploadWorker;
import in.nic.bhopal.mparikshamitra.services.task.ECWiseAbsentDetailUploadWorker;
import in.nic.bhopal.mparikshamitra.services.task.StudentAbsentUploadWorker;

import java.util.ArrayList;
import java.util.List;

/**
 * The upload works of one exam centre, each run once a network is connected: room detail, room
 * photos, class-wise absence totals and absent students.
 */
public class WorkDetail {
    /**
     * Set once by the constructor. It is the only input the workers receive.
     */
    private int ecId;

    public WorkDetail(int ecId) {
        this.ecId = ecId;
    }

    public List<OneTimeWorkRequest> getWorkList() {
        // A single Constraints instance serves all four requests, so none of them runs without a
        // connected network.
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();
        // Each worker reads the centre from its input data under ExtraArgs.EC_ID.
        Data input = new Data.Builder().putInt(ExtraArgs.EC_ID, ecId).build();
        List<OneTimeWorkRequest> list = new ArrayList<>();
        list.add(new OneTimeWorkRequest.Builder(ECRoomDetailUploadWorker.class).setConstraints(constraints).setInputData(input).build());
        list.add(new OneTimeWorkRequest.Builder(ECRoomImageUploadWorker.class).setConstraints(constraints).setInputData(input).build());
        list.add(new OneTimeWorkRequest.Builder(ECWiseAbsentDetailUploadWorker.class).setConstraints(constraints).setInputData(input).build());
        // Every call builds new requests, each with its own random UUID. Enqueuing two lists
        // therefore queues each upload twice.
        list.add(new OneTimeWorkRequest.Builder(StudentAbsentUploadWorker.class).setConstraints(constraints).setInputData(input).build());
        return list;
    }
}
