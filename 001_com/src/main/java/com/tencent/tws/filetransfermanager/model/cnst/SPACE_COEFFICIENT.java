/*
 * Holds one shared float constant, value, set to 1.5 and named as a space coefficient.
 */
package com.tencent.tws.filetransfermanager.model.cnst;

/**
 * Desc: 空间系数
 */
public interface SPACE_COEFFICIENT {

    float value = 1.5f;
}
