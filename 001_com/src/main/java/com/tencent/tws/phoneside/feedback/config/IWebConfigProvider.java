/*
 * Source of the parsed configuration values that Config reads: homepage paths, the feedback path,
 * and the host for each environment.
 */
package com.tencent.tws.phoneside.feedback.config;

import java.util.List;
import java.util.Map;

// 配置解析接口
interface IWebConfigProvider {
	List<String> getHomePageRelativePathList();
	String getFeedbackRelativePath();
	Map<String, String> getWebEnvironmentHosts();
}
