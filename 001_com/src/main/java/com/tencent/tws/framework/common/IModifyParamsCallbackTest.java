package com.tencent.tws.framework.common;

/**
 * 调试穿戴手环参数的回调接口
 */
public interface IModifyParamsCallbackTest {

	/**
	 * 修改参数时的回调，首次读取也会回调
	 * @param iRelaxPPIValve 	浅睡的波动值/频数值
	 * @param iRelaxStableValve 浅睡的平稳值
	 * @param iAvgPPI			最近搜索到的平均PPI
	 */
	public void onSetParamsCallback(int iRelaxPPIValve, int iRelaxStableValve, int iAvgPPI);
}
