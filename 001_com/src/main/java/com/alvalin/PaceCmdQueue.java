package com.alvalin;

import com.alvalin.future.Future;
import com.alvalin.protocal.IPaceProtocal;
import com.alvalin.protocal.model.gps.PaceGpsResult;
import com.alvalin.protocal.model.health.History;

/**
 * History reads from the band, run one after another so their pages do not interleave.
 */
public interface PaceCmdQueue {

    Future<History> readStepHistory(int coreId, int nonCoreId, int from, IPaceProtocal.IProgress listener);

    Future<History> readSleepHistory(int coreId, int nonCoreId, int from, IPaceProtocal.IProgress listener);

    Future<History> readHrmHistory(int coreId, int nonCoreId, int from, IPaceProtocal.IProgress listener);

    Future<History> readSedentaryHistory(int coreId, int nonCoreId, int from, IPaceProtocal.IProgress listener);

    Future<History> readRTHrmHistory(int coreId, int nonCoreId, int from, IPaceProtocal.IProgress listener);

    Future<History> readRTSpeedHistory(int coreId, int nonCoreId, int from, IPaceProtocal.IProgress listener);

    Future<History> readSteprateHistory(int coreId, int nonCoreId, int from, IPaceProtocal.IProgress listener);

    Future<PaceGpsResult> readGPSHistory(int coreId, int nonCoreId, int from, IPaceProtocal.IProgress listener);

    /**
     * Fails the running and the waiting reads.
     */
    void onDeviceDisconnect();
}
