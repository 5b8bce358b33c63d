package com.alvalin.tws.ble.freetraining;

import com.alvalin.tws.ble.common.SportTrack;
import java.util.ArrayList;

public class FreeTrainningTrack extends SportTrack {

}
