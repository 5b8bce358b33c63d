/*
 * Holds the branch name the build was compiled from and the names it is checked against;
 * BranchUtil compares them by equality or substring to set its default debug switch.
 */
package com.tencent.tws.phoneside.utils;

public class BranchContent {

    /**
     * 编译时的分支名，master分支一定要将此变量配置为master
     * 参见BranchUtil工具类的静态变量isOpen
     */
    public static final String COMPILE_BRANCH_NAME = "twsplugin_master2.0";

    /** 分支名,此处对于判断当前分支决定性作用 */
    //master分支
    public static final String BRANCH_NAME_MASTER = "twsplugin_master";
    //dev分支
    public static final String BRANCH_NAME_DEV = "twsplugin_dev";
    //GA分支
    public static final String BRANCH_NAME_GA = "twsplugin_GA";

}
