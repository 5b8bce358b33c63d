package com.alvalin.devicemanager.common.adapter;

import com.alvalin.devicemanager.hype2.HypeOperation;

/**
 * Teardown of the hype watches (ALVALIN_HYPE_1, PACE_HENGSHAN): the hype one.
 */
public class DefaultDeviceAdapter extends HypeOperation {
}
