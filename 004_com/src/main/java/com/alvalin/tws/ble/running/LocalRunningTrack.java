package com.alvalin.tws.ble.running;

import com.alvalin.tws.ble.common.SportTrack;
import java.util.ArrayList;

public class LocalRunningTrack extends SportTrack {

}
