/*
 * Turns the sport records bundled in a SportDataCompose into rows for a history list, in three
 * steps meant to be chained. dealWithComposeData merges the five record kinds into one map keyed
 * by track id, highest id first. getWholeMap regroups that map into a fixed grid of years and
 * months. getCurrentTrackItems flattens the grid into TrackSingleItem rows, with a header row
 * before each non-empty month. Year, month and display fields are read through instanceof checks
 * on the concrete track classes, and each call builds fresh collections with no state kept between
 * calls.
 */
package com.tencent.running.utils;

import android.annotation.SuppressLint;
import android.content.Context;

import com.alvalin.tws.ble.common.SportTrack;
import com.alvalin.tws.ble.freetraining.FreeTrainningTrack;
import com.alvalin.tws.ble.running.LocalRunningTrack;
import com.alvalin.tws.ble.walking.WalkTrack;
import com.alvalin.tws.ride.gps.LocalRideTrack;
import com.alvalin.tws.swim.data.LocalSwimTrack;
import com.tencent.running.data.SportDataCompose;
import com.tencent.tws.devicemanager.sports.R;
import com.tencent.tws.devicemanager.sports.data.TrackSingleItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.TreeMap;

public class SportDataUtils {

    /**
     * 处理运动数据,返回map<trackid,SportTrack>
     */
    @SuppressLint("UseSparseArrays")
    public Map<Integer, SportTrack> dealWithComposeData(SportDataCompose compose) {
        // 实例化一个TreeMap，进行key值排序（降序）
        Map<Integer, SportTrack> map = new TreeMap<Integer, SportTrack>(new Comparator<Integer>() {
            // Reverses the natural order so iteration yields the highest track id first; for
            // example, ids 7, 12 and 3 iterate as 12, 7, 3.
            public int compare(Integer obj1, Integer obj2) {
                return obj2 - obj1;
            }
        });

        // The kinds go in a fixed order: ride, swim, running, free training, walk. Because put
        // replaces the value of an existing key, a later kind wins when two records share a track
        // id; for example, a walk with id 5 replaces a ride with id 5, and the map then holds one
        // entry for both.
        ArrayList<LocalRideTrack> rideTracks = compose.getRideTracks();

        // A null or empty list from the compose is skipped, so a missing kind adds nothing and an
        // all-empty compose returns an empty map.
        if (rideTracks != null && rideTracks.size() > 0) {
            for (LocalRideTrack ride : rideTracks) {
                map.put(ride.getTrackid(), ride);
            }
        }

        ArrayList<LocalSwimTrack> swimTracks = compose.getSwimTracks();

        if (swimTracks != null && swimTracks.size() > 0) {
            for (LocalSwimTrack swim : swimTracks) {
                map.put(swim.getTrackid(), swim);
            }
        }

        ArrayList<LocalRunningTrack> sportTracks = compose.getRunningTracks();

        if (sportTracks != null && sportTracks.size() > 0) {
            for (LocalRunningTrack track : sportTracks) {
                map.put(track.getTrackid(), track);
            }
        }

        ArrayList<FreeTrainningTrack> freeTrain = compose.getFreeTrainningTracks();

        if (freeTrain != null && freeTrain.size() > 0) {
            for (FreeTrainningTrack track : freeTrain) {
                map.put(track.getTrackid(), track);
            }
        }

        ArrayList<WalkTrack> walkTracks = compose.getWalkTracks();

        if (walkTracks != null && walkTracks.size() > 0) {
            for (WalkTrack track : walkTracks) {
                map.put(track.getTrackid(), track);
            }
        }

        return map;
    }

    /**
     * 根据运动数据处理成 无论有没有运动记录,都要显示从2016到现在的年月模块 对应的key不存在,value为空对象的map TreeMap<Integer, TreeMap<Integer,
     * ArrayList<SportTrack>>>
     *
     * @return TreeMap<Integer, TreeMap<Integer, ArrayList<SportTrack>>>
     */
    public TreeMap<Integer, TreeMap<Integer, ArrayList<SportTrack>>> getWholeMap(
            Map<Integer, SportTrack> map) {
        // 处理逻辑：
        // 构造一个TreeMap<Integer, TreeMap<Integer, ArrayList<SportTrack>>>
        // 一级键值：Integer 年份 int
        // 一级键值对应的值：TreeMap<Integer, ArrayList<SportTrack>> 月份
        // 二级键值：月份 int
        // 二级键值对应的值：ArrayList<SportTrack> 每个月份中所有的跑步记录

        // 实例化一个TreeMap，进行key值排序（降序）
        TreeMap<Integer, TreeMap<Integer, ArrayList<SportTrack>>> yearMap =
                new TreeMap<Integer, TreeMap<Integer, ArrayList<SportTrack>>>(
                        new Comparator<Integer>() {
                            // Years sort newest first, and the month maps below use the same rule
                            // so December comes before January. The year loop runs from the later
                            // of 2021 and the current calendar year down to 2016. For example, in
                            // 2024 it makes the nine keys 2024 to 2016, each holding all twelve
                            // months. Records whose year falls outside that range appear in no
                            // month.
                            public int compare(Integer lhs, Integer rhs) {
                                return (rhs - lhs); // 降序
                            }
                        });

        // 遍历年份 2016-至今
        for (int j = Math.max(2021, Calendar.getInstance().get(Calendar.YEAR)); j >= 2016; j--) {

            // 实例化一个TreeMap 存放月份与运动数据
            TreeMap<Integer, ArrayList<SportTrack>> monthMap =
                    new TreeMap<Integer, ArrayList<SportTrack>>(new Comparator<Integer>() {
                        public int compare(Integer lhs, Integer rhs) {
                            return (rhs - lhs); // 降序
                        }
                    });

            // 遍历月份 12-1
            for (int i = 12; i > 0; i--) {
                // Each month gets a fresh list, filled by a full scan of the input map, so every
                // record is examined twelve times per year. Records are added in the input map's
                // iteration order, which for a map from dealWithComposeData means descending track
                // id within a month.
                ArrayList<SportTrack> monthObject = new ArrayList<>();
                // 遍历查询回来的数据，取出每条记录
                Iterator<Entry<Integer, SportTrack>> iter = map.entrySet().iterator();
                while (iter.hasNext()) {
                    Entry<Integer, SportTrack> entry = iter.next();
                    SportTrack track = entry.getValue();
                    // The year stays 0 for a SportTrack of a class not tested below. Since 0 never
                    // equals a year in the loop's range, such a record is left out of every month.
                    int year = 0;
                    if (track instanceof LocalRideTrack) {
                        year = ((LocalRideTrack) track).getYear();
                    } else if (track instanceof LocalSwimTrack) {
                        year = ((LocalSwimTrack) track).getYear();
                    } else if (track instanceof LocalRunningTrack) {
                        year = ((LocalRunningTrack) track).getYear();
                    } else if (track instanceof FreeTrainningTrack) {
                        year = ((FreeTrainningTrack) track).getYear();
                    } else if (track instanceof WalkTrack) {
                        year = ((WalkTrack) track).getYear();
                    }

                    // 判断是不是指定的年份数据
                    if (j == year) {
                        // The month likewise stays 0 for an untested class, and 0 matches none of
                        // the month keys 1 to 12.
                        int month = 0;
                        if (track instanceof LocalRideTrack) {
                            month = ((LocalRideTrack) track).getMonth();
                        } else if (track instanceof LocalSwimTrack) {
                            month = ((LocalSwimTrack) track).getMonth();
                        } else if (track instanceof LocalRunningTrack) {
                            month = ((LocalRunningTrack) track).getMonth();
                        } else if (track instanceof FreeTrainningTrack) {
                            month = ((FreeTrainningTrack) track).getMonth();
                        } else if (track instanceof WalkTrack) {
                            month = ((WalkTrack) track).getMonth();
                        }
                        // 判断是不是指定的月份的数据
                        if (month == i) {
                            // 如果是 放到对应的年份、月份ArrayList<SportTrack>中
                            monthObject.add(track);
                        }
                    }
                }
                // 放入月份 - ArrayList<SportTrack>的tree
                monthMap.put(i, monthObject);
            }
            // 放入年份 - TreeMap<Integer, ArrayList<SportTrack>>的tree
            yearMap.put(j, monthMap);
        }
        // Every year in range maps to all twelve month keys, even when a month has no records.
        // getCurrentTrackItems depends on skipping those empty lists.
        return yearMap;
    }

    // 取得年月标题项
    private TrackSingleItem setTrackTitleItem(int year, int month, Context context) {
        // Builds the header row for one month: it is flagged as a title and carries DateUtil's
        // year-month text, with no track id, type or distance set.
        TrackSingleItem item = new TrackSingleItem();
        item.setTitle(true);
        item.setFirstData(DateUtil.getYearAndMonth(year, month, context));
        return item;
    }

    // 取得月份、日期、时间项
    private static TrackSingleItem setTrackItem(Object object, Context context) {
        float distance;
        int trackid = 0;
        long startTime = 0L;
        // The type code, unit label, display text and numeric data depend on the concrete track
        // class. The title flag, formatted start time and track id are set after the branches for
        // every input.
        TrackSingleItem singleItem = new TrackSingleItem();
        if (object instanceof LocalRideTrack) {
            LocalRideTrack localRideTrack = (LocalRideTrack) object;
            distance = localRideTrack.getDistance();
            trackid = localRideTrack.getTrackid();
            startTime = localRideTrack.getStartTime();
            singleItem.setType(4);
            singleItem.setDistance(UIUtils.getString(context, R.string.kilometre)
                    + "  "
                    + UIUtils.getString(context, R.string.ic_sport_riding));
            // Ride distance is divided by 1000 for display in kilometres, so 5230 becomes 5.23
            // before NumberFormatUtils formats it. setData keeps the raw, undivided value.
            singleItem.setFirstData(NumberFormatUtils.getDecimalBuild(distance / 1000.0f)
                    .toString());
            singleItem.setData(distance);
        } else if (object instanceof LocalSwimTrack) {
            LocalSwimTrack localSwimTrack = (LocalSwimTrack) object;
            distance = localSwimTrack.getDistance();
            trackid = localSwimTrack.getTrackid();
            startTime = localSwimTrack.getStartTime();
            singleItem.setType(5);
            singleItem.setDistance(UIUtils.getString(context, R.string.unit_m)
                    + "  "
                    + UIUtils.getString(context, R.string.ic_sport_swiming));
            // Swimming shows the raw distance as text with the metre label; for example, 850 shows
            // as "850.0", without the division by 1000 used for the other distance kinds.
            singleItem.setFirstData(String.valueOf(distance));
            singleItem.setData(distance);
        } else if (object instanceof LocalRunningTrack) {
            LocalRunningTrack localRunningTrack = (LocalRunningTrack) object;
            int type = localRunningTrack.getRunType();
            trackid = localRunningTrack.getTrackid();
            startTime = localRunningTrack.getStartTime();
            // The item type copies the run type for 2, 3 and 9, and each of these shows distance
            // in kilometres like the ride branch. For any other run type, only track id, start
            // time and the title flag are set, so type, label and data keep whatever
            // TrackSingleItem starts with.
            if (type == 2) {
                distance = localRunningTrack.getDistance();
                singleItem.setDistance(UIUtils.getString(context, R.string.kilometre)
                        + "  "
                        + UIUtils.getString(context, R.string.track_shiwai));
                singleItem.setType(2);
                singleItem.setFirstData(NumberFormatUtils.getDecimalBuild(distance / 1000.0f)
                        .toString());
                singleItem.setData(distance);
            } else if (type == 3) {
                distance = localRunningTrack.getDistance();
                singleItem.setDistance(UIUtils.getString(context, R.string.kilometre)
                        + "  "
                        + UIUtils.getString(context, R.string.track_shinei));
                singleItem.setType(3);
                singleItem.setFirstData(NumberFormatUtils.getDecimalBuild(distance / 1000.0f)
                        .toString());
                singleItem.setData(distance);
            } else if (type == 9) {
                distance = localRunningTrack.getDistance();
                singleItem.setDistance(UIUtils.getString(context, R.string.kilometre)
                        + "  "
                        + UIUtils.getString(context, R.string.history_track_defeat));
                singleItem.setType(9);
                singleItem.setFirstData(NumberFormatUtils.getDecimalBuild(distance / 1000.0f)
                        .toString());
                singleItem.setData(distance);
            }
        } else if (object instanceof FreeTrainningTrack) {
            FreeTrainningTrack freeTrainningTrack = (FreeTrainningTrack) object;
            trackid = freeTrainningTrack.getTrackid();
            startTime = freeTrainningTrack.getStartTime();
            singleItem.setType(6);
            singleItem.setDistance(UIUtils.getString(context, R.string.unit_min)
                    + "  "
                    + UIUtils.getString(context, R.string.ic_sport_freetrainning));
            // Free training carries no distance. The label uses the minute unit, and both the text
            // and the data hold getDuration divided by 60.
            singleItem.setFirstData("" + freeTrainningTrack.getDuration() / 60L);
            singleItem.setData(freeTrainningTrack.getDuration() / 60L);
        } else if (object instanceof WalkTrack) {
            WalkTrack walkTrack = (WalkTrack) object;
            distance = walkTrack.getDistance();
            trackid = walkTrack.getTrackid();
            startTime = walkTrack.getStartTime();
            singleItem.setType(1);
            singleItem.setDistance(UIUtils.getString(context, R.string.kilometre)
                    + "  "
                    + UIUtils.getString(context, R.string.ic_sport_walk));
            singleItem.setFirstData(NumberFormatUtils.getDecimalBuild(distance / 1000.0f)
                    .toString());
            singleItem.setData(distance);
        }
        singleItem.setTitle(false);
        // For an object of none of the five classes, trackid and startTime stay 0, so the row gets
        // track id 0 and a date formatted from 0.
        singleItem.setCurrentTime(DateUtil.getMonthAndDataSpecial(startTime, context));
        singleItem.setTrackid(trackid);

        return singleItem;
    }

    /**
     * 获得当前界面所有项 年月、数据、月份
     *
     * @param map 存放所有项的TreeMap
     * @return ArrayList<TrackSingleItem>
     */
    public ArrayList<TrackSingleItem> getCurrentTrackItems(
            TreeMap<Integer, TreeMap<Integer, ArrayList<SportTrack>>> map, Context context) {
        ArrayList<TrackSingleItem> arrayList = new ArrayList<TrackSingleItem>();
        Iterator<Entry<Integer, TreeMap<Integer, ArrayList<SportTrack>>>> entries =
                map.entrySet().iterator();
        // 遍历年份
        while (entries.hasNext()) {
            // The year and month maps from getWholeMap use descending comparators, so rows run
            // from the newest year and month backwards.
            Entry<Integer, TreeMap<Integer, ArrayList<SportTrack>>> objEntry = entries.next();
            int year = (int) (objEntry.getKey());
            TreeMap<Integer, ArrayList<SportTrack>> treeMap = objEntry.getValue();
            Iterator<Entry<Integer, ArrayList<SportTrack>>> item = treeMap.entrySet().iterator();
            // 遍历月份
            while (item.hasNext()) {
                Entry<Integer, ArrayList<SportTrack>> itemTree = item.next();
                ArrayList<SportTrack> content = itemTree.getValue();
                // Months whose list is null or empty add nothing, so a header appears only above
                // months with at least one record.
                if (null != content && content.size() != 0) {
                    int month = itemTree.getKey();
                    TrackSingleItem titleItem = setTrackTitleItem(year, month, context);
                    arrayList.add(titleItem);
                    // Each record becomes one row right after its month header; for example, a
                    // month with two runs yields three rows: header, run, run.
                    for (Object object : content) {
                        TrackSingleItem singleItem = setTrackItem(object, context);
                        arrayList.add(singleItem);
                    }
                }
            }
        }
        return arrayList;
    }
}
