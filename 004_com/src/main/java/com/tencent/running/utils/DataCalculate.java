/*
 * Static helpers for a running app's records: they turn run tracks (Track) and other workout
 * records (FitTrack) into a newest-first list of month header rows and item rows, build pace
 * series from recorded points, and total up distance, duration, calories and heart-rate zone time.
 * For the list, getYearHashMapData or getYearFitTrack buckets records by year;
 * getCurrentTrackItems then regroups each year by month and hands both month maps to
 * getAllTrackItem, which merges them by start time. Pace entry points pick a sampling stride or a
 * 1000 m threshold and delegate to private outdoor and indoor workers. The outdoor workers first
 * treat leading points whose coordinates are -1 as indoor, step-counted points and seed their
 * running totals from a RemainData. Indoor distance is derived from step-count differences at 0.9
 * m per step. Two private static flags, ifThresholdAdjust and ifPrintSpeedLog, are shared by the
 * pace workers, and nothing here reassigns them.
 */
package com.tencent.running.utils;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.tencent.running.data.FitHeartRate;
import com.tencent.running.data.FitTrack;
import com.tencent.running.data.LocationInfo;
import com.tencent.running.data.Track;
import com.tencent.tws.devicemanager.sports.R;
import com.tencent.tws.devicemanager.sports.data.SpeedData;
import com.tencent.tws.devicemanager.sports.data.TrackSingleItem;
import com.tencent.tws.devicemanager.sports.data.WayPointInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import qrom.component.log.QRomLog;

import tws.component.log.TwsLog;

/**
 * Every member is static and the class keeps no per-instance state, so callers use it without
 * creating an instance.
 */
public class DataCalculate {

	private final static String TAG = DataCalculate.class.getSimpleName();

    /**
     * Radius in metres used by GetDistance; 6378137 m is the WGS-84 equatorial radius, so the arc
     * length comes out in metres.
     */
    private static final double EARTH_RADIUS = 6378137.0;
    
    public static final int KMSPEED_MAX_SECOND = 100;
    /**
     * Target number of samples for the fixed-stride pace series; the entry points divide the point
     * count by it to get the stride, e.g. 95 points / 30 = stride 3.
     */
    public static final int INSPEED_ZONE_SAMPLING = 30; //室内配速最大采样30个数据
    
    /**
     * Window length for each fixed-stride sample: a sample at point i sums the segments from point
     * i-11 up to point i, which is 12 points and 11 segments.
     */
    public static final int INSPEED_ZONE_INDEX = 12; //室内配速间隔12个点
    
    /**
     * When true, the threshold workers subtract one threshold from the running total after
     * emitting an entry, so any overshoot carries into the next kilometre instead of being lost.
     */
    private static boolean ifThresholdAdjust = true;
	/**
	 * Gates the per-entry debug logging in the pace workers; error logs and summary logs are
	 * written regardless.
	 */
	private static boolean ifPrintSpeedLog = true;
    
    /**
     * Degrees to radians, e.g. 180 -> PI, 90 -> PI/2.
     */
    private static double rad(double d) {
        return d * Math.PI / 180.0;
    }
    
    /** 取两经纬度的距离 单位：米 */
    public static double GetDistance(double lng1, double lat1, double lng2, double lat2) {
        double radLat1 = rad(lat1);
        double radLat2 = rad(lat2);
        double a = radLat1 - radLat2;
        double b = rad(lng1) - rad(lng2);
        // Central angle from the haversine formula: 2 * asin(sqrt(sin^2(dLat/2) + cos(lat1) *
        // cos(lat2) * sin^2(dLng/2))).
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        s = s * EARTH_RADIUS;
        // Math.round returns a long and 10000 is an int, so the division is integer division and
        // the result is whole metres, e.g. 123.45678 m -> 1234568 / 10000 = 123.
        s = Math.round(s * 10000) / 10000;
        return Math.abs(s);
    }
    
    /**
     * Delegates to the map library's straight-line distance between two LatLng points, in metres;
     * the outdoor pace and distance methods use this rather than GetDistance.
     */
    public static double calulateDistance(LatLng p1, LatLng p2){
       return   AMapUtils.calculateLineDistance(p1, p2);
    }
    
    /**
     * Packs a duration in seconds into a float shaped like minutes.seconds, where the decimals are
     * seconds rather than fractions of a minute, e.g. 305 s -> "5.05" -> 5.05f and 330 s -> "5.30"
     * -> 5.3f.
     */
    public static float transferInspeedAsKilometer(int speedTime){
    	int minute = speedTime/60;
		int second = speedTime % 60;
        StringBuilder kmTpaceStrBuilder = new StringBuilder();
		// Seconds below 10 are zero-padded so 5 min 5 s reads 5.05 rather than 5.5, which would
		// look like 5 min 50 s.
		if(second<10){
			kmTpaceStrBuilder.append(minute).append(".").append(0).append(second);
		}else{
			kmTpaceStrBuilder.append(minute).append(".").append(second);
		}
        
        return Float.parseFloat(kmTpaceStrBuilder.toString());
    }
    
    /**
     * String form of transferInspeedAsKilometer, keeping the trailing zero that parsing would
     * drop, e.g. 330 s -> "5.30" and 65 s -> "1.05".
     */
    public static String transferInSpeedAsKm(int speedTime){
    	int minute = speedTime/60;
		  int second = speedTime % 60;
		  StringBuilder kmTpaceStrBuilder = new StringBuilder();
		  if (second < 10) {
		    kmTpaceStrBuilder.append(minute).append(".").append(0).append(second);
		  } else {
		    kmTpaceStrBuilder.append(minute).append(".").append(second);
		  }
		  return kmTpaceStrBuilder.toString();
	  }
    
    /**
     * Copies the map into a TreeMap ordered by descending key, so the newest year or the latest
     * month comes first when iterated. Returns null, not an empty map, for null or empty input.
     */
    public static Map<Integer, ArrayList<Track>> sortMapByKey(HashMap<Integer, ArrayList<Track>> oriMap) {
    	TreeMap<Integer, ArrayList<Track>> sortedMap = null;
		if (oriMap != null && !oriMap.isEmpty()) {
		    // Subtracting the keys is fine for year and month numbers, which are far too small to
		    // overflow an int.
		    sortedMap = new TreeMap<Integer, ArrayList<Track>>(new Comparator<Integer>() {
				@Override
				public int compare(Integer obj1, Integer obj2) {
				    return obj2 - obj1;
				}
		    });
		    sortedMap.putAll(oriMap);
		}
		return sortedMap;
	  }
    
    /**
     * Same descending-key copy as sortMapByKey, but for FitTrack lists; null or empty input gives
     * null.
     */
    public static Map<Integer, ArrayList<FitTrack>> sortMapByFitKey(HashMap<Integer, ArrayList<FitTrack>> oriMap) {
    	TreeMap<Integer, ArrayList<FitTrack>> sortedMap = null;
		if (oriMap != null && !oriMap.isEmpty()) {
			sortedMap = new TreeMap<Integer, ArrayList<FitTrack>>(new Comparator<Integer>() {
				@Override
				public int compare(Integer obj1, Integer obj2) {
				    return obj2 - obj1;
				}
		    });
			sortedMap.putAll(oriMap);
		}
		return sortedMap;
	  }
    
     /**
      * Buckets tracks by getYear(), scanning the whole list once per candidate year, and returns
      * the years in descending order. Example: tracks from 2017 and 2019 -> {2019: [...], 2017:
      * [...]}. A null or empty list gives null.
      */
     public static Map<Integer, ArrayList<Track>> getYearHashMapData(ArrayList<Track> mAllTracks){
      if(mAllTracks==null || mAllTracks.size()==0){
      	TwsLog.d(TAG,"YearHashMapData is empty");
      	return null;
      }       	
      ArrayList<Track> tracksArray =null;
      HashMap<Integer,ArrayList<Track>>mHashMap=new HashMap<Integer,ArrayList<Track>>();
   	  // Candidate years run from 2016 to the later of 2021 and the current calendar year; tracks
   	  // whose year falls outside that range are dropped.
   	  for (int i = 2016; i <= Math.max(2021, Calendar.getInstance().get(Calendar.YEAR)); i++) {
   		  tracksArray =new ArrayList<Track>();
       	  for(Track track:mAllTracks){      		   		
       		  track.getYear();
       		  TwsLog.d(TAG,"this key:"+i);
       		  if(i==track.getYear()){
       			 tracksArray.add(track);
     		  }     		  
     	     }
   		   // Only non-empty years are stored, so a present key always maps to at least one track,
   		   // which getCurrentTrackItems relies on via containsKey.
   		   if(tracksArray.size()>0){
   			  mHashMap.put(i, tracksArray);
   		   }
   	      }
   	  //将数据按key进行排序.
   	  Map <Integer,ArrayList<Track>> sortHashMap = sortMapByKey(mHashMap);
   	  return sortHashMap;
}
     
    /**
     * FitTrack twin of getYearHashMapData: buckets by year over the same 2016..max(2021, now)
     * range, keeps non-empty years only, sorts descending, and gives null for empty input.
     */
    public static Map<Integer, ArrayList<FitTrack>> getYearFitTrack(ArrayList<FitTrack> mAllTracks){
      if(mAllTracks==null || mAllTracks.size()==0){
      	TwsLog.d(TAG,"YearHashMapData is empty");
      	return null;
      }       	
      ArrayList<FitTrack> tracksArray =null;
      HashMap<Integer,ArrayList<FitTrack>>mHashMap=new HashMap<Integer,ArrayList<FitTrack>>();
   	  for (int i = 2016; i <= Math.max(2021, Calendar.getInstance().get(Calendar.YEAR)); i++) {
   		   tracksArray =new ArrayList<FitTrack>();
       	   for(FitTrack track:mAllTracks){      		   		
	       		 track.getYear();
	       		 TwsLog.d(TAG,"this key:"+i);
	       		if(i==track.getYear()){
	       			tracksArray.add(track);
	     		  }     		  
	     	    }
   		   if(tracksArray.size()>0){
   			  mHashMap.put(i, tracksArray);
   		   }
   	      }
   	  //将数据按key进行排序.
   	  Map <Integer,ArrayList<FitTrack>> sortHashMap = sortMapByFitKey(mHashMap);
   	  return sortHashMap;
}
    
    /**
     * Buckets one year's tracks by getMonth() for months 1 to 12; tracks with any other month
     * value are dropped. The returned HashMap is unordered, so getCurrentTrackItems sorts it
     * afterwards. Null or empty input gives null.
     */
    private static HashMap<Integer,ArrayList<Track>> getHashMap(ArrayList<Track> mTracks){
   	  if(mTracks==null||0==mTracks.size()){
   		  return null;
   	  }
   	  //依次取出key值所对应的数据.
   	   ArrayList<Track> newTracks =null;
   	   HashMap<Integer,ArrayList<Track>>mHashMap=new HashMap<Integer,ArrayList<Track>>();
   	   for (int i = 1; i <= 12; i++) {
   		   newTracks =new ArrayList<Track>();
   	      for(Track track:mTracks){
   		      if(i==track.getMonth()){
   			   newTracks.add(track);
   		      }
   	      }    	   
   		  // Empty months are not stored, so every month list handed on later is non-empty, which
   		  // the get(0) calls in getAllTrackItem depend on.
   		  if(newTracks.size()>0){
   			   mHashMap.put(i, newTracks);
   		  }
   	  }
   	  return mHashMap;
     }
    
    /**
     * FitTrack twin of getHashMap: month buckets 1..12, non-empty ones only, unsorted, null for
     * empty input.
     */
    private static HashMap<Integer,ArrayList<FitTrack>> getFitHashMap(ArrayList<FitTrack> mTracks){
   	  if(mTracks==null||0==mTracks.size()){
   		  return null;
   	  }
   	  //依次取出key值所对应的数据.
   	   ArrayList<FitTrack> newTracks =null;
   	   HashMap<Integer,ArrayList<FitTrack>>mHashMap=new HashMap<Integer,ArrayList<FitTrack>>();
   	   for (int i = 1; i <= 12; i++) {
   	    	newTracks =new ArrayList<FitTrack>();
   	    	for(FitTrack track:mTracks){
   		      if(i==track.getMonth()){
   			    newTracks.add(track);
   		      }
   	       }    	   
   		       if(newTracks.size()>0){
   			        mHashMap.put(i, newTracks);
   		        }
   	        }
   	 return mHashMap;
     }
    
    /**
     * Orders a month's tracks newest first by keying them on start time and copying them into a
     * descending TreeMap. Two tracks with the same start time collapse to the one put last. The
     * value must be non-empty, because sortTrackKey returns null for an empty map; the callers
     * only pass month lists that getHashMap stored because they were non-empty.
     */
    private static ArrayList<Track> sortTracks(ArrayList<Track> value){
   	  HashMap<Long,Track> mHashMap=new HashMap<Long,Track>();
   	  for(Track track:value){
   		mHashMap.put(track.getStartTime(), track);
   	  }
   	//将数据按key进行排序.
   	Map <Long,Track> sortHashMap = sortTrackKey(mHashMap);
   	ArrayList<Track> mArrayList=new ArrayList<Track>();
   	for (Map.Entry<Long, Track> entry : sortHashMap.entrySet()) {
        Track track=entry.getValue();
   	    mArrayList.add(track);
        }
   	 return mArrayList;
    }
    
    /**
     * FitTrack twin of sortTracks: newest first by start time, duplicates by start time collapse
     * to the last one, and the input must be non-empty.
     */
    private static ArrayList<FitTrack> sortFitTracks(ArrayList<FitTrack> value){
       	  HashMap<Long,FitTrack> mHashMap=new HashMap<Long,FitTrack>();
       	  for(FitTrack track:value){
       		mHashMap.put(track.getStartTime(), track);
       	  }
       	//将数据按key进行排序.
       	Map <Long,FitTrack> sortHashMap = sortFitTrackKey(mHashMap);
       	ArrayList<FitTrack> mArrayList=new ArrayList<FitTrack>();
       	for (Map.Entry<Long, FitTrack> entry : sortHashMap.entrySet()) {
        FitTrack track=entry.getValue();
   	    mArrayList.add(track);
        }
   	  return mArrayList;
     }
    
    /**
     * Descending copy keyed by start time. Long.compare is used because subtracting two longs and
     * narrowing the result to an int could flip its sign. Null or empty input gives null.
     */
    public static Map<Long, Track> sortTrackKey(HashMap<Long, Track> oriMap) {
		TreeMap<Long, Track> sortedMap = null;
		if (oriMap != null && !oriMap.isEmpty()) {
			sortedMap = new TreeMap<Long, Track>(new Comparator<Long>() {
				@Override
				public int compare(Long obj1, Long obj2) {
					// 降序排序
					return Long.compare(obj2, obj1);
				}
			});
			sortedMap.putAll(oriMap);
		}
		return sortedMap;
	}
    
    /**
     * FitTrack twin of sortTrackKey: descending by start time via Long.compare, and null for empty
     * input.
     */
    public static Map<Long, FitTrack> sortFitTrackKey(HashMap<Long, FitTrack> oriMap) {
		TreeMap<Long, FitTrack> sortedMap = null;
		if (oriMap != null && !oriMap.isEmpty()) {
			sortedMap = new TreeMap<Long, FitTrack>(new Comparator<Long>() {
				@Override
				public int compare(Long obj1, Long obj2) {
					// 降序排序
					return Long.compare(obj2, obj1);
				}
			});
			sortedMap.putAll(oriMap);
		}
		return sortedMap;
	}
    
    /**
    * 数据去整理
    */
   public static ArrayList<TrackSingleItem>getCurrentTrackItems(Map<Integer, ArrayList<Track>>mProcessServer,Map<Integer, ArrayList<FitTrack>>mSportsServer,Context context){
   	// Builds the flat display list: for each year from max(2021, current year) down to 2016 it
   	// regroups both sources by month (each sorted latest month first) and lets getAllTrackItem
   	// emit a header row plus item rows per month, appending them in order. The whole list
   	// therefore runs from newest to oldest. Either source map may be null or lack a given year.
   	ArrayList<TrackSingleItem> ArrayList =new ArrayList<TrackSingleItem>();
   	ArrayList.clear();
   	
   	ArrayList<Track>mTrackItem=null;
   	HashMap<Integer,ArrayList<Track>>mTrackHashMap=null;
   	ArrayList<FitTrack>mFitTrackItem=null;
   	HashMap<Integer,ArrayList<FitTrack>>mFitHashMap=null;
   	  // Counting years downward keeps the output newest first, matching the descending order of
   	  // each year's months.
   	  for(int i = Math.max(2021, Calendar.getInstance().get(Calendar.YEAR));i >= 2016;i--){
   		  Map<Integer,ArrayList<Track>> sortMap=null;
   		  Map<Integer,ArrayList<FitTrack>> sortFitMap=null;
   		  // When a source has no entry for the year its sorted map stays null, and getAllTrackItem
   		  // uses that null to choose which of its merge cases to run.
   		  if(mProcessServer!=null&&mProcessServer.containsKey(i)){
   			 mTrackItem=mProcessServer.get(i); 
   			//第二次整理 整理成每年的月数据.
   			mTrackHashMap= getHashMap(mTrackItem);
   			sortMap = sortMapByKey(mTrackHashMap);
   		  }
   		if(mSportsServer!=null&&mSportsServer.containsKey(i)){
	   		mFitTrackItem=mSportsServer.get(i); 
	   		//第二次整理 整理成每年的月数据.
	   		mFitHashMap= getFitHashMap(mFitTrackItem);
	   		sortFitMap= sortMapByFitKey(mFitHashMap);
	   	  }
   		
   		TwsLog.d(TAG,"getCurrentTrackItems:"+i);
   		//第三次整理 整理成每月的数据.
   		ArrayList<TrackSingleItem> items=getAllTrackItem(sortMap,sortFitMap,context);
	     if(!ArrayList.contains(items)){
	    	// A year with no rows from either source adds nothing, so empty years leave no header.
	    	if(items!=null&&items.size()>0){
	    		ArrayList.addAll(items);
	    	} 
	     }
   	  } 
   	return ArrayList;
   }
   

    /**
     * Builds an item row for a run: distance in km as text and as a number (metres / 1000, e.g.
     * 5230 -> 5.23), a label of the kilometre unit plus an outdoor or indoor tag, the start date,
     * ids, medal count, and type 4. It also copies the run_inchina flag when the track's map
     * carries one.
     */
    private static TrackSingleItem setTrackItem(Context context,Track track){
    //第一个数据为距离.
   	TrackSingleItem mSingleItem=new TrackSingleItem();
   	float mDistance=track.getDistance();
   	mSingleItem.setTitle(false);
   	int indoor=track.getIndoor();
   	mSingleItem.setFirstData(NumberFormatUtils.getDecimalBuild(mDistance/1000f).toString());
   	mSingleItem.setData(mDistance/1000f);
   	// Only CommonDefine.RUNNING_OUTDOOR gets the outdoor tag; every other indoor value is labelled
   	// indoor.
   	if(indoor==CommonDefine.RUNNING_OUTDOOR){
   		mSingleItem.setDistance(GlobelDef.getInstance().getContext().getResources().getString(R.string.kilometre)+ "  " + UIUtils.getString(context, R.string.track_shiwai));
   	}else{
   		mSingleItem.setDistance(GlobelDef.getInstance().getContext().getResources().getString(R.string.kilometre)+ "  " + UIUtils.getString(context, R.string.track_shinei));
   	}
   	mSingleItem.setCurrentTime(DateUtil.getMonthAndDataSpecial(track.getStartTime(),context));
   	mSingleItem.setTrackid(track.getTrackid());
   	mSingleItem.setIsIndoor(track.getIndoor());
	mSingleItem.setMedalCount(track.getMedalCount());
   	// Type 4 marks run rows; rows from setFitTrackItem use 1, 2 or 5.
   	mSingleItem.setType(4);
   	Map<String,String>mMap=track.getTrackMap();
   	if(mMap!=null&&mMap.containsKey("run_inchina")){
   	   // Integer.valueOf throws NumberFormatException if the stored value is not an integer
   	   // string, and this method does not catch it.
   	   int  country=Integer.valueOf(mMap.get("run_inchina"));
   	   mSingleItem.setIsInChia(country);
   	}
   	return mSingleItem;
   }
   
    /**
     * Builds an item row for a workout record, or returns null for action type 3, which callers
     * then skip. Types 1 and 2 keep their value as the row type and every other type becomes 5.
     * The raw action type is also carried as text in the first data field, and the action name
     * goes in both the action and distance fields.
     */
    private static TrackSingleItem setFitTrackItem(FitTrack track,Context ctx){
    int type =track.getActionType();
    TrackSingleItem mSingleItem = null;
	  if(type == 3) {
		return null;
    }else{
	    mSingleItem=new TrackSingleItem();
	    if(type==1){
	        mSingleItem.setType(1);
	    }else if(type==2){
	        mSingleItem.setType(2);
	    }else if(type==3){
	        mSingleItem.setType(3);
	    }else{
	        mSingleItem.setType(5);
	    }
	    mSingleItem.setActionType(track.getActionName());
	    mSingleItem.setTitle(false);
	    mSingleItem.setFirstData(String.valueOf(type));
	    mSingleItem.setDistance(String.valueOf(track.getActionName()));
	    mSingleItem.setCurrentTime(DateUtil.getMonthAndData(track.getStartTime(), ctx));
	    mSingleItem.setTrackid(track.getTrackid());
	    }
	    return mSingleItem;
	 }
   
    /**
     * Merges one year's month maps into rows. Three cases are chosen by which map is null: A (runs
     * missing), B (both present) and C (workouts missing); if both are null the result is empty.
     * Months go from 12 down to 1, and each present month emits one header row followed by its
     * items, newest first.
     */
    private static ArrayList<TrackSingleItem> getAllTrackItem(Map<Integer,ArrayList<Track>> tracksMap,Map<Integer,ArrayList<FitTrack>> fitMap,Context context){
   	TrackSingleItem mSingleItem=null;
   	ArrayList<TrackSingleItem> mSingleItems=new  ArrayList<TrackSingleItem>();
   	boolean istracksMap_NULL= tracksMap==null?true:false;
   	boolean isfitMap_NULL= fitMap==null?true:false;
   	TwsLog.d(TAG,"istracksMap_NULL:"+istracksMap_NULL+",isfitMap_NULL:"+isfitMap_NULL);
   	// Case A: only workout records exist for this year.
   	if(istracksMap_NULL&&!isfitMap_NULL){
   		TwsLog.d(TAG,"A");
   		for (int i=12;i>0;i--){
   			 if(fitMap.containsKey(i)){
		   		   ArrayList<FitTrack>mTrackItem=fitMap.get(i);
		   		   
		   		   ArrayList<FitTrack> fit_tracks=sortFitTracks(mTrackItem);
		   		   // The header takes its date from the newest record of the month, and the
		   		   // non-empty guarantee from getFitHashMap makes get(0) valid.
		   		   long currentTime=fit_tracks.get(0).getStartTime();
		   		   mSingleItem=setTrackTitleItem(currentTime,context);
		   		   mSingleItems.add(mSingleItem);
		   		   for(FitTrack track:fit_tracks){
			   		   TrackSingleItem singleItem=setFitTrackItem(track,context);
			   		   if(singleItem!=null){
				   		   mSingleItems.add(singleItem);
			   		   }
		   		   }
		   	   }
   		}
   	}
   	// Case B: both sources exist for the year, but a given month may hold only runs, only
   	// workouts, or both.
   	if(!istracksMap_NULL&&!isfitMap_NULL){
   		TwsLog.d(TAG,"B");
   		for (int i=12;i>0;i--){
   	   	   boolean isSportsContainKey= tracksMap.containsKey(i);
   	   	   boolean isFitContainKey=fitMap.containsKey(i);
   	   	   //都只有Sports或者Fit存在的情况.
   	   	   if(isSportsContainKey&&!isFitContainKey){
   	   		   TwsLog.d(TAG,"isSportsContainKey");
	   		   ArrayList<Track>mTrackItem=tracksMap.get(i);
	   		   ArrayList<Track> tracks=sortTracks(mTrackItem);
	   		   long currentTime=tracks.get(0).getStartTime();
	   		   mSingleItem=setTrackTitleItem(currentTime,context);
	   		   mSingleItems.add(mSingleItem);
	   		   for(Track track:tracks){
		   		   TrackSingleItem singleItem=setTrackItem(context,track);
		   		   mSingleItems.add(singleItem);
	   		   }
	   		}
	   		// Month holds workouts only: emit a header from the newest one, then the workouts
	   		// newest first, leaving out type-3 records.
	   		if(!isSportsContainKey&&isFitContainKey){
	   		   TwsLog.d(TAG,"isFitContainKey");
	   		   ArrayList<FitTrack>mTrackItem=fitMap.get(i);	   		   
	   		   ArrayList<FitTrack> fit_tracks=sortFitTracks(mTrackItem);
	   		   long currentTime=fit_tracks.get(0).getStartTime();
	   		   mSingleItem=setTrackTitleItem(currentTime,context);
	   		   mSingleItems.add(mSingleItem);
	   		   for(FitTrack track:fit_tracks){
		   		   TrackSingleItem singleItem=setFitTrackItem(track,context);
		   		   if(singleItem!=null){
			   		   mSingleItems.add(singleItem);
		   		   }
	   		   }
	   		 }
	   		//都同时存时:Sports和Fit存在的情况.
	      	if(isSportsContainKey&&isFitContainKey){
	      		TwsLog.d(TAG,"isSportsContainKey && isFitContainKey");
	      		Map<Long,Object>mMap=new TreeMap<Long,Object>(new Comparator<Long>() {
					@Override
					public int compare(Long o1, Long o2) {
						return Long.compare(o2, o1);
					}
	      		});
	      		ArrayList<Track>mTrackItem=tracksMap.get(i);
	      		ArrayList<FitTrack>mFitTrackItem=fitMap.get(i);
	      		// The header uses the run list's first element in its existing order, which is not
	      		// sorted here; every element of the list was bucketed into month i.
	      		long currentTime=mTrackItem.get(0).getStartTime();
	      		mSingleItem=setTrackTitleItem(currentTime,context);
		   		mSingleItems.add(mSingleItem);
		   		for(Track track:mTrackItem){
		   			mMap.put(track.getStartTime(), track);
		   		}
		   		for(FitTrack fit:mFitTrackItem){
		   			// Workouts are put after runs, so a workout with the same start time as a run
		   			// replaces that run in the merged map.
		   			mMap.put(fit.getStartTime(), fit);
		   		}
		   		for (Map.Entry<Long, Object> entry : mMap.entrySet()) {
		   				// The merged map holds Object values, so each entry is sent to the
		   				// matching row builder by its runtime type.
		   				if(entry.getValue() instanceof Track){
		   	  		       TrackSingleItem singleItem=setTrackItem(context,(Track) entry.getValue());
				   		   mSingleItems.add(singleItem);
		   				}else{
		   					TrackSingleItem sitem=setFitTrackItem((FitTrack) entry.getValue(),context);
		   		   		   if(sitem!=null){
		   			   		   mSingleItems.add(sitem);
		   				   }
		   				}
			  	    }
	      	}
   	   }
	    }  	
   	  // Case C: only runs exist for this year; each month gets a header from its newest run
   	  // followed by all its runs.
   	  if(!istracksMap_NULL&&isfitMap_NULL){  
	   	    TwsLog.d(TAG,"C");
	   		for (int i=12;i>0;i--){
		   		   if(tracksMap.containsKey(i)){
			   		   ArrayList<Track>mTrackItem=tracksMap.get(i);	
			   		   ArrayList<Track> tracks=sortTracks(mTrackItem);
			   		   long currentTime=tracks.get(0).getStartTime();
			   		   mSingleItem=setTrackTitleItem(currentTime,context);
			   		   mSingleItems.add(mSingleItem);
			   		   for(Track track:tracks){
				   		   TrackSingleItem singleItem=setTrackItem(context,track);
				   		   mSingleItems.add(singleItem);
			   		}
		   		}
	   		}
   	  }
   	return mSingleItems;
   }
   
   /**
    * Header row: title flag true, with the year-and-month text from DateUtil in the first data
    * field and nothing else set.
    */
   private static TrackSingleItem setTrackTitleItem(long time,Context context){
   	TrackSingleItem mSingleItem=new TrackSingleItem();
   	mSingleItem.setTitle(true);
   	mSingleItem.setFirstData(DateUtil.getDateYearAndMonth(time,context));
	return mSingleItem;
  }
   
   /**
    * Divides the duration by 60 times the distance, returning 0 when distance is exactly 0 to
    * avoid dividing by zero. Example: distance 5 and duration 1500 -> 1500 / 300 = 5.0, which is
    * minutes per kilometre when the inputs are kilometres and seconds.
    */
   public static float averagePace(float distance,long duration){
	float aveK=0;
	if(aveK==distance){
		aveK=0;
	}else{
		aveK=duration/(distance*60f);
	}
	return aveK;
   }
     
   /**
    * Integer mean of the non-zero heart readings, with zeros treated as missing, e.g. 0, 150, 161
    * -> 311 / 2 = 155 after truncation. Returns 0 for null or empty input or when every reading is
    * 0.
    */
   public static int getAverageHeartRate(ArrayList<LocationInfo> Infos){
	 int aveRate=0;
	 int sumHr=0;
	 int i=0;
	 if(Infos==null||Infos.size()==0){
		 return 0;
	 }else{
		 for(LocationInfo info:Infos){
			 int heart=info.getHeartCount();
			 if(heart!=0){
				 i++;
				 sumHr+=heart; 
			 }
		 }
	 }
	 if(i==0){
		 return 0;
	 }
	 aveRate=sumHr/i;
	 return aveRate;
   }
   
   /**
    * Mean altitude over points whose altitude is non-zero, with 0 treated as missing. The sum is
    * kept as a float. Returns 0 for null or empty input or when no point has an altitude.
    */
   public static float getAverageAltitude(ArrayList<LocationInfo> info){
	 if(info==null||info.size()==0){
		 return 0;
	 }
	 //有海拔的点数。
	 int i=0;
	 float sumAl=0f;
	 for(LocationInfo infoItem:info){
		 double al=infoItem.getAltitude();
		 if(al!=0){
			 i++;
			 sumAl+=al;
		 }
	 }
	 if(i==0){
		 return 0f;
	 }else{
		return sumAl/i; 
	 }
	
   }
   
   /**
    * Fixed-stride indoor pace series for the whole point list, with no RemainData passed.
    * pauseIdList must be non-null because its size is logged. With fewer than 2 points the worker
    * returns null.
    */
   public static ArrayList<SpeedData> getInspeedForIndoorFix(ArrayList<LocationInfo> locationInfos, ArrayList<Integer> pauseIdList, String strUserID, int trackID) {
		if (locationInfos == null || locationInfos.size() == 0 || TextUtils.isEmpty(strUserID)) {
			TwsLog.e(TAG, "Run_log- getInspeedForIndoor data error!!!");
			return null;
		}
		
		int gapZone = 0;
		int infoSize = locationInfos.size();
		// Stride selection: below 30 points every point is sampled; otherwise size / 30, e.g. 95
		// -> 3, which gives about 31 samples over the list.
		if (infoSize < INSPEED_ZONE_SAMPLING) {
			gapZone = 1;
		} else {
			gapZone = infoSize / INSPEED_ZONE_SAMPLING;
		}
		
		TwsLog.d(TAG, "Run_log- getInspeedForIndoor, locationInfo.size=" + locationInfos.size() + ", pauseIdList.size=" + pauseIdList.size()
				+ ", gapZone=" + gapZone);

		ArrayList<SpeedData> inSpeedDatas = getIndoorSpeedByFix(locationInfos, pauseIdList, gapZone, null, strUserID, trackID);

		TwsLog.d(TAG,"Run_log- getInspeedForIndoor, inSpeedDatas.size=" + (inSpeedDatas != null ? inSpeedDatas.size() : 0));
		
		return inSpeedDatas;
	}
   
   /**
    * Outdoor counterpart of getInspeedForIndoorFix. It needs at least 2 points and uses the same
    * stride rule: 1 below 30 points, otherwise size / 30.
    */
   public static ArrayList<SpeedData> getInspeedForOutdoorFix(ArrayList<LocationInfo> locationInfos, ArrayList<Integer> pauseIdList, String strUserID, int trackID) {
		if (locationInfos == null || locationInfos.size() <= 1 || TextUtils.isEmpty(strUserID)) {
			TwsLog.e(TAG, "Run_log- getInspeedForOutdoorFix data error!!!");
			return null;
		}
		
		int gapZone = 0;
		int infoSize = locationInfos.size();
		if (infoSize < INSPEED_ZONE_SAMPLING) {
			gapZone = 1;
		} else {
			gapZone = infoSize / INSPEED_ZONE_SAMPLING;
		}
		
		TwsLog.d(TAG, "Run_log- getInspeedForOutdoorFix, locationInfo.size=" + locationInfos.size() + ", pauseIdList.size=" + pauseIdList.size()
				+ ", gapZone=" + gapZone);

		ArrayList<SpeedData> inSpeedDatas = getOutdoorSpeedByFix(locationInfos, pauseIdList, gapZone, strUserID, trackID);

		TwsLog.d(TAG,"Run_log- getInspeedForOutdoorFix, inSpeedDatas.size=" + (inSpeedDatas != null ? inSpeedDatas.size() : 0));
		
		return inSpeedDatas;
	}
   
    /**
     * Reduces waypoint speeds to at most max_second entries by averaging blocks of tc = count /
     * max_second points. When count < max_second (tc is 0) each point is copied unchanged.
     * Otherwise max_second - 1 full blocks are averaged, and all remaining points form one final
     * entry. Example: count 25, max 10 -> tc 2, nine blocks covering points 0..17, and a final
     * block of points 18..24.
     */
    public static ArrayList <SpeedData> getInSpeedByDiv(List <WayPointInfo> listInspeed,int max_second,String strUserID,int trackID){
		if(listInspeed==null||listInspeed.size()==0||TextUtils.isEmpty(strUserID)||max_second==0){
			return null;
		}
	
		int count=listInspeed.size();
		TwsLog.d(TAG,"getInSpeedByDiv - calulate size:"+count+", trackID="+trackID);
        ArrayList <SpeedData>inSpeedDatas=new  ArrayList <SpeedData>();
        float inSpeed=0;
        float mspeed=0;
        int tc = count/max_second;
        if(tc ==0){
      	  for(int i=0;i<count;i++){
      		 SpeedData data=new SpeedData();
      		 //1.set TrackID
      		 data.setTrackID(trackID);
      		 //2.set UserName
      		 data.setUserId(strUserID);
      		// 3.set DeliverStatus
      		 data.setDeliverStatus(CommonDefine.DELIVER_STATE_FAIL);
      		 //4.set Speed
      		 data.setSpeed((float)listInspeed.get(i).getInSpeed());   		 
      		 //5.set Latitude
      		 data.setLatitude(listInspeed.get(i).getLatitude());
      		 //6.set LongTitude
      		 data.setLongitude(listInspeed.get(i).getLongtitude());
      		 
      		 inSpeedDatas.add(data);
      	  }
      	  return inSpeedDatas;
        }
		// Covers exactly (max_second - 1) * tc points, leaving at least tc points for the final
		// entry.
		for(int i=0;i<(max_second-1)*tc;i++){
			inSpeed +=listInspeed.get(i).getInSpeed();
			// True on the last index of each block of tc points; the block's average is emitted
			// with that point's coordinates.
			if(i%tc==tc-1){
			SpeedData data=new SpeedData();
		        //1.set TrackID
			data.setTrackID(trackID);
		        //2.set UserName
		        data.setUserId(strUserID);
		        // 3.set DeliverStatus
		        data.setDeliverStatus(CommonDefine.DELIVER_STATE_FAIL);
		        //4.set Speed
			    mspeed= inSpeed/tc;
			    data.setSpeed(mspeed);
			            
			       //5.set Latitude
			    data.setLatitude(listInspeed.get(i).getLatitude());
			        //6.set LongTitude
			    data.setLongitude(listInspeed.get(i).getLongtitude());
			    inSpeedDatas.add(data);
			    // Resets the sum so each block is averaged on its own.
			    inSpeed=0; 
	        }
		}
		//循环结束后统一把剩余的点单独:
			int other =(max_second-1)*tc;
			inSpeed=0;
			for(int i=other;i<count;i++){
					inSpeed += listInspeed.get(i).getInSpeed();
			}
		   	    SpeedData data=new SpeedData();
			    data.setTrackID(trackID);
			    data.setUserId(strUserID);
			    data.setDeliverStatus(CommonDefine.DELIVER_STATE_FAIL);
			    //4.set Speed
			    data.setSpeed((int)inSpeed/(count-other));
			            
			       //5.set Latitude
			         data.setLatitude(listInspeed.get(count-1).getLatitude());
			        //6.set LongTitude
			         data.setLongitude(listInspeed.get(count-1).getLongtitude());
			         inSpeedDatas.add(data);
			         return inSpeedDatas;
   }
    
	/**
	 * Returns the step value unchanged as a float; no step-to-metre factor is applied here.
	 */
	public static float getInDoorAllDataDistance(int stepsValues) {
		return stepsValues;
	}
    
	/**
	 * Per-kilometre outdoor pace: delegates with a 1000 m threshold. targetCount is the minimum
	 * number of entries the worker pads up to. pauseIdList must be non-null because its size is
	 * logged.
	 */
	public static ArrayList<SpeedData> getKmSpeedForOutdoor(ArrayList<LocationInfo> locationInfos, ArrayList<Integer> pauseIdList, String strUserID, int trackID, int targetCount) {
		if (locationInfos == null || locationInfos.size() == 0 || TextUtils.isEmpty(strUserID)) {
			TwsLog.e(TAG, "getKmSpeedForOutdoor data error!!!");
			return null;
		}

		TwsLog.d(TAG, "Run_log- getKmSpeedForOutdoor, locationInfo.size=" + locationInfos.size() + ", pauseIdList.size=" + pauseIdList.size());
		
		float thresholdDis = 1000;

		ArrayList<SpeedData> kmSpeedDatas = getOutdoorSpeedByThreshold(locationInfos, pauseIdList, thresholdDis, strUserID, trackID, targetCount);

		TwsLog.d(TAG,"Run_log- getKmSpeedForOutdoor, kmSpeedDatas.size=" + (kmSpeedDatas != null ? kmSpeedDatas.size() : 0));
		
		return kmSpeedDatas;
	}
    
   /**
    * Per-kilometre indoor pace: the 1000 m threshold is turned into a step count inside the
    * worker. No RemainData is passed.
    */
   public static ArrayList<SpeedData> getKmSpeedForIndoor(ArrayList<LocationInfo> locationInfos, ArrayList<Integer> pauseIdList, String strUserID, int trackID) {
		if (locationInfos == null || locationInfos.size() == 0 || TextUtils.isEmpty(strUserID)) {
			TwsLog.e(TAG, "getKmSpeedForIndoor data error!!!");
			return null;
		}
		
		TwsLog.d(TAG, "Run_log- getKmSpeedForIndoor, locationInfo.size=" + locationInfos.size() + ", pauseIdList.size=" + pauseIdList.size());
		
		float thresholdDis = 1000;

		ArrayList<SpeedData> kmSpeedDatas = getIndoorSpeedByThreshold(locationInfos, pauseIdList, thresholdDis, null, strUserID, trackID);

		TwsLog.d(TAG,"Run_log- getKmSpeedForOutdoor, kmSpeedDatas.size=" + (kmSpeedDatas != null ? kmSpeedDatas.size() : 0));
		
		return kmSpeedDatas;
	}
    
	/**
	 * Fixed-stride outdoor pace. Leading points whose latitude or longitude is -1 are collected as
	 * an indoor prefix; if there is more than one, they are sampled by getIndoorSpeedByFix first
	 * and its entries start the result. From the first point with coordinates, every gapZone-th
	 * point gets a sample built from the segments in its trailing 12-point window.
	 */
	private static ArrayList<SpeedData> getOutdoorSpeedByFix(ArrayList<LocationInfo> locationInfos, ArrayList<Integer> pauseIdList, int gapZone, String strUserID, int trackID) {
		if (locationInfos == null || locationInfos.size() <= 1 || TextUtils.isEmpty(strUserID)) {
			TwsLog.e(TAG, "Run_log- getOutdoorSpeedByFix data error!!!");
			return null;
		}

		TwsLog.d(TAG, "Run_log- getOutdoorSpeedByFix, gapZone = " + gapZone);

		int locationCount = locationInfos.size();

		ArrayList<SpeedData> speedDatas = new ArrayList<SpeedData>();

		float runningDistance = 0;
		float runningTime = 0;

		int startIndex = 0;
		ArrayList<LocationInfo> indoorList = new ArrayList<LocationInfo>();
		//检索室外起始点
		for (int i = 0; i < locationCount; i++) {
			LocationInfo wayInfo = locationInfos.get(i);
			if (wayInfo.getLatitude() != -1 && wayInfo.getLongitude() != -1) {
				startIndex = i;
				break;
			} else {
				indoorList.add(wayInfo);
			}
		}

		if (indoorList.size() > 1) {
			TwsLog.d(TAG, "Run_log- getOutdoorSpeedByFix, indoorList.size=" + indoorList.size() + ", size>1, call getIndoorSpeedByFix first.");
			RemainData remainData = new RemainData();
			speedDatas = getIndoorSpeedByFix(indoorList, pauseIdList, gapZone, remainData, strUserID, trackID);
			// A single entry that the indoor pass marks as under a kilometre is dropped, so a
			// short indoor prefix adds no separate entry.
			if (speedDatas.size() == 1 && remainData.isLessThanKm) {
				speedDatas.clear();
			}
			// The remainder fields seed the totals for the first outdoor sample only, because they
			// are reset after every sample.
			runningDistance = remainData.distance;
			runningTime = remainData.time;
		} else {
			TwsLog.d(TAG, "Run_log- getOutdoorSpeedByFix, indoorList.size=" + indoorList.size());
		}
		TwsLog.d(TAG, "Run_log- getOutdoorSpeedByFix, startIndex=" + startIndex + ", locationCount=" + locationCount);
		// Samples every gapZone-th point; the loop stops before the last point, so index i + 1 is
		// never read out of range.
		for (int i = startIndex; i < locationCount - 1; i += gapZone) {
			
			int beginTwelve = 0;
			if (i < INSPEED_ZONE_INDEX) {
				beginTwelve = 0;
			} else {
				beginTwelve = i - INSPEED_ZONE_INDEX + 1;
			}
			// The window starts at the later of i - 11 and startIndex, so indoor points never get
			// into outdoor distances. Example: i = 20 and startIndex 0 -> segments 9->10 through
			// 19->20.
			for (int j = Math.max(beginTwelve, startIndex); j < i; j++) {
				// Segments that start at a pause index are skipped for both distance and time, so
				// a paused gap adds neither.
				if (pauseIdList.contains(j)) {
					TwsLog.d(TAG, "Run_log- getOutdoorSpeedByFix, pause point, continue.");
					continue;
				}

				LatLng latLng1 = new LatLng(locationInfos.get(j).getLatitude(), locationInfos.get(j).getLongitude());
				LatLng latLng2 = new LatLng(locationInfos.get(j + 1).getLatitude(), locationInfos.get(j + 1).getLongitude());
				runningDistance += calulateDistance(latLng1, latLng2);

				runningTime += locationInfos.get(j + 1).getTime() - locationInfos.get(j).getTime();
			}

			SpeedData speedData = new SpeedData();
			// The entry number continues from any indoor entries already in the list and counts
			// from 1.
			speedData.setPerkilimeter(speedDatas.size() + 1);
			speedData.setTrackID(trackID);
			speedData.setUserId(strUserID);
			speedData.setDeliverStatus(CommonDefine.DELIVER_STATE_FAIL);
			// A sample is only emitted when some distance was covered, which also avoids dividing
			// by zero; at i = startIndex the window is empty. runningTime / (60 * runningDistance)
			// gives minutes per km for millisecond times and metres, e.g. 300000 ms over 1000 m ->
			// 5.0.
			if (runningDistance > 1E-7) {
				speedData.setSpeed(runningTime / (60 * runningDistance));
				speedData.setDistance(runningDistance);
				speedData.setLongitude(locationInfos.get(i).getLongitude());
				speedData.setLatitude(locationInfos.get(i).getLatitude());
				speedData.setTime(locationInfos.get(i).getTime());
				speedDatas.add(speedData);
				if (ifPrintSpeedLog) {
					TwsLog.d(TAG, "Run_log- getOutdoorSpeedByFix, speedDatas.size=" + speedDatas.size() + ", time=" + speedData.getTime() + ", distance="
							+ speedData.getDistance() + ", speed=" + speedData.getSpeed());
				}
			}

			// Resets per sample so each sample reflects only its own window and windows do not add
			// up.
			runningDistance = 0;
			runningTime = 0;

		}

		return speedDatas;
	}
    
	/**
	 * Per-threshold outdoor pace. It walks consecutive segments, skipping those that start at a
	 * pause index, and sums distance and time; each time the distance reaches thresholdDis it
	 * emits an entry at the segment's end point. Afterwards the leftover distance can become a
	 * trailing entry, and the list is padded up to targetCount. Leading points without coordinates
	 * are handled first as an indoor prefix, as in getOutdoorSpeedByFix.
	 */
	private static ArrayList<SpeedData> getOutdoorSpeedByThreshold(ArrayList<LocationInfo> locationInfos, ArrayList<Integer> pauseIdList, float thresholdDis,
			String strUserID, int trackID, int targetCount) {
		if (locationInfos == null || locationInfos.size() <= 1 || TextUtils.isEmpty(strUserID)) {
			return null;
		}

		TwsLog.d(TAG, "getOutdoorSpeedByThreshold, thresholdDis = " + thresholdDis);

		int locationCount = locationInfos.size();

		ArrayList<SpeedData> speedDatas = new ArrayList<SpeedData>();

		float runningDistance = 0;
		float runningTime = 0;

		int startIndex = 0;
		ArrayList<LocationInfo> indoorList = new ArrayList<LocationInfo>();
		//检索室外起始点
		for (int i = 0; i < locationCount; i++) {
			LocationInfo wayInfo = locationInfos.get(i);
			if (wayInfo.getLatitude() != -1 && wayInfo.getLongitude() != -1) {
				startIndex = i;
				break;
			} else {
				indoorList.add(wayInfo);
			}
		}

		if (indoorList.size() > 1) {
			TwsLog.d(TAG, "Run_log- getOutdoorSpeedByThreshold, indoorList.size>1, call getIndoorSpeedByThreshold first.");
			RemainData remainData = new RemainData();
			speedDatas = getIndoorSpeedByThreshold(indoorList, pauseIdList, thresholdDis, remainData, strUserID, trackID);
			// An indoor prefix that yields only its under-threshold fallback entry contributes no
			// entry; its distance and time are kept in the totals instead.
			if (speedDatas.size() == 1 && remainData.isLessThanKm) {
				speedDatas.clear();
			}
			// The indoor remainder (0.9 m per leftover step, plus its time) is carried in, so the
			// first outdoor kilometre includes it.
			runningDistance = remainData.distance;
			runningTime = remainData.time;
		}

		for (int i = startIndex; i < locationCount - 1; i++) {
			
			if (pauseIdList.contains(i)) {
				TwsLog.d(TAG, "Run_log- getOutdoorSpeedByThreshold, pause point, continue.");
				continue;
			}

			LatLng latLng1 = new LatLng(locationInfos.get(i).getLatitude(), locationInfos.get(i).getLongitude());
			LatLng latLng2 = new LatLng(locationInfos.get(i + 1).getLatitude(), locationInfos.get(i + 1).getLongitude());
			QRomLog.d(TAG,"calulateDistance:"+calulateDistance(latLng1, latLng2));
			runningDistance += calulateDistance(latLng1, latLng2);
			
			runningTime += locationInfos.get(i + 1).getTime() - locationInfos.get(i).getTime();
			
			// Keep accumulating until the threshold is reached; time is not reset, so the next
			// entry covers every segment since the last one.
			if (thresholdDis > runningDistance) {
				continue;
			}

			SpeedData speedData = new SpeedData();
			speedData.setPerkilimeter(speedDatas.size() + 1);
			speedData.setTrackID(trackID);
			speedData.setUserId(strUserID);
			speedData.setDeliverStatus(CommonDefine.DELIVER_STATE_FAIL);
			
			
				float disTmp = 1;
				// A small overshoot between 1000 and 1010 m is allowed for by the actual distance,
				// e.g. 1005 m in 306000 ms -> 306000 / (60000 * 1.005) = about 5.07. Any other
				// total is treated as exactly one kilometre: minutes = ms / 60000.
				if(runningDistance>1000&&runningDistance<1010){
					disTmp = runningDistance/1000;
					QRomLog.d(TAG,"disTmp:"+disTmp);
					speedData.setSpeed(runningTime / (60*1000 * disTmp));
				}else{
				speedData.setSpeed(runningTime / 60000);
				QRomLog.d(TAG,"disTmp:"+disTmp);
				}
			
			speedData.setDistance(runningDistance);
			speedData.setLongitude(locationInfos.get(i + 1).getLongitude());
			speedData.setLatitude(locationInfos.get(i + 1).getLatitude());
			speedData.setTime(locationInfos.get(i + 1).getTime());
			speedDatas.add(speedData);
			if (ifPrintSpeedLog) {
			TwsLog.d(TAG, "Run_log- getOutdoorSpeedByThreshold, speedDatas.size=" + speedDatas.size() + ", time=" + speedData.getSpeed());
			}
			
			// Time restarts for the next kilometre, while the distance keeps its overshoot.
			runningTime = 0;

			if (ifThresholdAdjust) {
				// Carries the overshoot, e.g. 1012 m -> 12 m counted toward the next kilometre.
				runningDistance -= thresholdDis;
			}
		}
		int totalSize = speedDatas.size();
		TwsLog.d(TAG, "Run_log- speedDatas.totalSize()="+totalSize+", targetCount="+targetCount);
		// The trailing entry is built only when nothing reached the threshold, or when fewer
		// entries than targetCount exist; with enough entries the leftover distance is not
		// reported.
		if(totalSize == 0||totalSize<targetCount){
			SpeedData speedData = new SpeedData();
	          speedData.setPerkilimeter(speedDatas.size()+1);
			 //2.set trackID
	          speedData.setTrackID(trackID);
			 //3.set UserName
	          speedData.setUserId(strUserID);
			 //4.set DeliverStatus
	          speedData.setDeliverStatus(CommonDefine.DELIVER_STATE_FAIL);
			 //设置速度
	          float disTmp = runningDistance/1000;
	          QRomLog.d(TAG,"less1KM:"+disTmp);
	          if(runningDistance!=0){
	        	  speedData.setSpeed(runningTime/(60000*disTmp));
	          }else{
	        	  // With no leftover distance the pace is plain minutes of leftover time, which
	        	  // avoids dividing by zero.
	        	  speedData.setSpeed(runningTime/60000);
	        
	          }
	          speedData.setDistance(runningDistance);
	          speedData.setLongitude(locationInfos.get(locationCount-1).getLongitude());
	          speedData.setLatitude(locationInfos.get(locationCount-1).getLatitude());
	          speedData.setTime(locationInfos.get(locationCount-1).getTime());
	          // With no full kilometre the partial entry becomes the only result, placed at the
	          // last point.
	          if(totalSize == 0){
	        	  speedDatas.add(speedData);
	        	  if (ifPrintSpeedLog) {
	        	  TwsLog.d(TAG, "Run_log- getOutdoorSpeedByThreshold, speedDatas.size=" + speedDatas.size() + ", time=" + speedData.getSpeed());
	        	  }
		          return speedDatas;
		          }else if(totalSize<targetCount){
		        // Pads up to targetCount with the same SpeedData instance, so the padded slots are
		        // one shared object, e.g. targetCount 5 with 3 entries -> two references to one
		        // entry.
		        int diffSize =   	targetCount-speedDatas.size();
		        for(int i=0;i<diffSize;i++){
		        	speedDatas.add(speedData);
		        	if (ifPrintSpeedLog) {
		       TwsLog.d(TAG, "Run_log- getOutdoorSpeedByThreshold, speedDatas.size=" + speedDatas.size() + ", time=" + speedData.getSpeed());
		           }
		        }
		        }
		        }
		  	  
		return speedDatas;
	}
	
	/**
	 * Carries what an indoor threshold pass leaves over into the outdoor pass that follows:
	 * distance in metres, time in the points' time unit, and whether the indoor pass produced only
	 * its fallback entry.
	 */
	static class RemainData {
		public float distance;
		public float time;
		boolean isLessThanKm;

		public void RemainData() {}
	}
	
	/**
	 * Fixed-stride indoor pace from step counts: the getSpeed() value of each point is treated as
	 * a running step total, so differences between points are steps. For every gapZone-th point it
	 * sums steps and time over the trailing 12-point window, converts steps to metres at 0.9 m per
	 * step, and emits minutes per km.
	 */
	private static ArrayList<SpeedData> getIndoorSpeedByFix(ArrayList<LocationInfo> locationInfos, ArrayList<Integer> pauseIdList, int gapZone,
			RemainData remainData, String strUserID, int trackID) {
		if (locationInfos == null || locationInfos.size() <= 1 || TextUtils.isEmpty(strUserID)) {
			return null;
		}

		TwsLog.d(TAG, "getIndoorSpeedByFix, gapZone = " + gapZone);

		int locationCount = locationInfos.size();

		ArrayList<SpeedData> speedDatas = new ArrayList<SpeedData>();

		float allSteps = 0;
		long runningTime = 0;
		// The pause-free loop is used when there are no pauses or the first pause index is at or
		// past the last point; otherwise the second loop skips segments that start at a pause
		// index.
		if (pauseIdList == null || pauseIdList.size() == 0 || pauseIdList.get(0) >= (locationCount - 1)) {
			for (int i = 0; i < locationCount - 1; i += gapZone) {
				
				int beginTwelve = 0;
				if (i < INSPEED_ZONE_INDEX) {
					beginTwelve = 0;
				} else {
					beginTwelve = i - INSPEED_ZONE_INDEX + 1;
				}
				// The window starts at max(0, i - 11), e.g. i = 5 -> segments 0->1 through 4->5.
				for (int j = beginTwelve; j < i; j++) {
					allSteps += locationInfos.get(j + 1).getSpeed() - locationInfos.get(j).getSpeed();
					runningTime += locationInfos.get(j + 1).getTime() - locationInfos.get(j).getTime();
					
				}

				SpeedData speedData = new SpeedData();
				speedData.setPerkilimeter(speedDatas.size() + 1);
				speedData.setTrackID(trackID);
				speedData.setUserId(strUserID);
				speedData.setDeliverStatus(CommonDefine.DELIVER_STATE_FAIL);
				// 0.9 m per step, e.g. 1200 steps -> 1080 m.
				float runningDistance = allSteps*0.9f;
				// Emits only when the window covered distance, which also avoids dividing by zero;
				// the first sample at i = 0 has an empty window.
				if (runningDistance > 1E-7) {
					speedData.setSpeed(runningTime / (60 * runningDistance));
					speedData.setDistance(runningDistance);
					speedData.setTime(locationInfos.get(i).getTime());
					speedDatas.add(speedData);
					if (ifPrintSpeedLog) {
						TwsLog.d(TAG, "Run_log- getIndoorSpeedByFix, speedDatas.size=" + speedDatas.size() + ", time=" + speedData.getTime() + ", distance="
								+ speedData.getDistance() + ", speed=" + speedData.getSpeed());
					}
				}

				runningTime = 0;
				allSteps = 0;
			}
		} else {
			for (int i = 0; i < locationCount - 1; i += gapZone) {
				
				int beginTwelve = 0;
				if (i < INSPEED_ZONE_INDEX) {
					beginTwelve = 0;
				} else {
					beginTwelve = i - INSPEED_ZONE_INDEX + 1;
				}
				for (int j = beginTwelve; j < i; j++) {
					// A segment that starts at a paused point adds neither steps nor time.
					if (pauseIdList.contains(j)) {
						TwsLog.d(TAG, "Run_log- getIndoorSpeedByFix, pause point, continue.");
					} else {
						allSteps += locationInfos.get(j + 1).getSpeed() - locationInfos.get(j).getSpeed();
						runningTime += locationInfos.get(j + 1).getTime() - locationInfos.get(j).getTime();
					}
				}

				SpeedData speedData = new SpeedData();
				speedData.setPerkilimeter(speedDatas.size() + 1);
				speedData.setTrackID(trackID);
				speedData.setUserId(strUserID);
				speedData.setDeliverStatus(CommonDefine.DELIVER_STATE_FAIL);
				float runningDistance = allSteps*0.9f;
				if (runningDistance > 1E-7) {
					speedData.setSpeed(runningTime /( 60 * runningDistance));
					speedData.setDistance(runningDistance);
					speedData.setTime(locationInfos.get(i).getTime());
					speedDatas.add(speedData);
					if (ifPrintSpeedLog) {
						TwsLog.d(TAG, "Run_log- getIndoorSpeedByFix, speedDatas.size=" + speedDatas.size() + ", time=" + speedData.getTime() + ", distance="
								+ speedData.getDistance() + ", speed=" + speedData.getSpeed());
					}
				}

				runningTime = 0;
				allSteps = 0;
			}
		}

		return speedDatas;
	}
    
	/**
	 * Per-threshold indoor pace: keySteps = thresholdDis / 0.9 steps per entry. It accumulates
	 * step differences and time, and emits an entry each time the steps reach keySteps, then
	 * subtracts keySteps. With pauses it counts the runs between pause indices separately. If no
	 * entry is produced it adds one fallback entry from the leftover. The leftover steps (as
	 * metres) and time are written into remainData when one is given.
	 */
	private static ArrayList<SpeedData> getIndoorSpeedByThreshold(ArrayList<LocationInfo> locationInfos, ArrayList<Integer> pauseIdList, float thresholdDis,
			RemainData remainData, String strUserID, int trackID) {
		if (locationInfos == null || locationInfos.size() <= 1 || TextUtils.isEmpty(strUserID)) {
			return null;
		}

		TwsLog.d(TAG, "getIndoorSpeedByThreshold, thresholdDis = " + thresholdDis);

		// Steps per threshold at 0.9 m per step, e.g. 1000 m -> about 1111.1 steps.
		float keySteps = thresholdDis / 0.9f;

		int locationCount = locationInfos.size();

		ArrayList<SpeedData> speedDatas = new ArrayList<SpeedData>();

		float allSteps = 0;
		float runningTime = 0;
		// This branch is taken when there are no pauses, or the first pause index is at or past
		// the last point, so every consecutive pair counts.
		if (pauseIdList == null || pauseIdList.size() == 0 || pauseIdList.get(0) >= (locationCount - 1)) {
			for (int i = 1; i < locationCount; i++) {
				allSteps += locationInfos.get(i).getSpeed() - locationInfos.get(i - 1).getSpeed();
				runningTime += locationInfos.get(i).getTime() - locationInfos.get(i - 1).getTime();

				if(keySteps > allSteps){
					continue;
				}else{
					SpeedData speedData = new SpeedData();
					speedData.setPerkilimeter(speedDatas.size() + 1);
					speedData.setTrackID(trackID);
					speedData.setUserId(strUserID);
					speedData.setDeliverStatus(CommonDefine.DELIVER_STATE_FAIL);
					    //设置速度
					speedData.setSpeed(runningTime / 60000);
					speedData.setDistance(allSteps);
					speedData.setTime(locationInfos.get(i).getTime());
					speedDatas.add(speedData);
				if (ifPrintSpeedLog) {
					TwsLog.d(TAG, "Run_log- getIndoorSpeedByThreshold, speedDatas.size="
								+ speedDatas.size() + ", time=" + speedData.getSpeed());
					}

				runningTime = 0;

				if (ifThresholdAdjust) {
					allSteps -= keySteps;
				}
				}
			}
			// Nothing reached the threshold: one entry from the leftover steps and time at the
			// last point, flagged in remainData so the outdoor caller can drop it.
			if(speedDatas.size()==0){
		          SpeedData speedData = new SpeedData();
		          speedData.setPerkilimeter(speedDatas.size()+1);
				 //2.set trackID
		          speedData.setTrackID(trackID);
				 //3.set UserName
		          speedData.setUserId(strUserID);
				 //4.set DeliverStatus
		          speedData.setDeliverStatus(CommonDefine.DELIVER_STATE_FAIL);
				 //设置速度
		          speedData.setSpeed(runningTime/60000);
		          speedData.setDistance(allSteps);
		          speedData.setTime(locationInfos.get(locationInfos.size()-1).getTime());
		          speedDatas.add(speedData);
		          if (ifPrintSpeedLog) {
				TwsLog.d(TAG, "Run_log- getIndoorSpeedByThreshold, speedDatas.size=" + speedDatas.size() + ", time=" + speedData.getSpeed());
			}
			if (remainData!=null) {
				remainData.isLessThanKm = true;
			}
			}else{
				if (remainData != null) {
					remainData.isLessThanKm = false;
		          }
			}
		} else {
			// Pause branch. Example with pauses [5, 10] and 15 points: the deltas summed are 0->1
			// to 3->4, then 6->7 to 8->9, then 11->12 to 13->14, so the deltas next to each pause
			// point are left out.
			int lastEnd = -1;
			for (int i = 0; i < pauseIdList.size(); i++) {
				int beginIndex = pauseIdList.get(i);
				// A pause at or past the last point ends the walk: it counts from two points after
				// the previous pause to the end. i is at least 1 here, because a first pause this
				// late was already routed to the pause-free branch.
				if (beginIndex >= (locationCount - 1)) {//到达最后一个点, 已经是暂停，取上一个结束pause点后两个点做为起始点
					lastEnd = pauseIdList.get(i - 1);
					for (int k = lastEnd + 2; k < locationCount; k++) {
						allSteps += locationInfos.get(k).getSpeed() - locationInfos.get(k - 1).getSpeed();
						runningTime += locationInfos.get(k).getTime() - locationInfos.get(k - 1).getTime();
						
						if(keySteps > allSteps){
							continue;
						}else{
							SpeedData speedData = new SpeedData();
							speedData.setPerkilimeter(speedDatas.size() + 1);
							speedData.setTrackID(trackID);
							speedData.setUserId(strUserID);
							speedData.setDeliverStatus(CommonDefine.DELIVER_STATE_FAIL);
							 //设置速度
							speedData.setSpeed(runningTime / 60000);
							speedData.setDistance(allSteps);
							speedData.setTime(locationInfos.get(k).getTime());
							speedDatas.add(speedData);
						if (ifPrintSpeedLog) {
							TwsLog.d(TAG, "Run_log- getIndoorSpeedByThreshold, speedDatas.size="
										+ speedDatas.size() + ", time=" + speedData.getSpeed());
							}

						
						runningTime = 0;
						if (ifThresholdAdjust) {
							allSteps -= keySteps;
						}
						}
					}
					break;//结束
				}

				// 第一个
				if (i == 0) {
					lastEnd = 0;//包含第一个点
				} else {
					lastEnd = pauseIdList.get(i - 1);
					// After a later pause p, counting starts at delta (p+1)->(p+2), skipping the
					// gap from the pause point to the next point.
					lastEnd = lastEnd + 1;// 从上一个结束点之后2个点开始
				}

				// Stops before the pause index, so the delta into the pause point is not counted.
				for (int j = lastEnd + 1; j < beginIndex; j++) {
					allSteps += locationInfos.get(j).getSpeed() - locationInfos.get(j - 1).getSpeed();
					runningTime += locationInfos.get(j).getTime() - locationInfos.get(j - 1).getTime();
					
					if(keySteps > allSteps){
						continue;
					}else{
						SpeedData speedData = new SpeedData();
						speedData.setPerkilimeter(speedDatas.size() + 1);
						speedData.setTrackID(trackID);
						speedData.setUserId(strUserID);
						speedData.setDeliverStatus(CommonDefine.DELIVER_STATE_FAIL);
						 //设置速度
						speedData.setSpeed(runningTime / 60000);
						speedData.setDistance(allSteps);
						speedData.setTime(locationInfos.get(j).getTime());
						speedDatas.add(speedData);
					if (ifPrintSpeedLog) {
						TwsLog.d(TAG, "Run_log- getIndoorSpeedByThreshold, speedDatas.size="
									+ speedDatas.size() + ", time=" + speedData.getSpeed());
						}

					runningTime = 0;

					if (ifThresholdAdjust) {
						allSteps -= keySteps;
					}
					}
				}
			}

			{
				// Tail after the final pause, from delta (last+1)->(last+2) to the end. With
				// ascending pause indices, a loop that broke at a final pause has a last index of
				// at least locationCount - 1, so this test fails and the tail is not counted
				// twice.
				lastEnd = pauseIdList.get(pauseIdList.size() - 1);
				if (lastEnd < (locationCount - 2)) {
					for (int k = lastEnd + 2; k < locationCount; k++) {
						allSteps += locationInfos.get(k).getSpeed() - locationInfos.get(k - 1).getSpeed();
						runningTime += locationInfos.get(k).getTime() - locationInfos.get(k - 1).getTime();

						if(keySteps > allSteps){
							continue;
						}else{
							SpeedData speedData = new SpeedData();
							speedData.setPerkilimeter(speedDatas.size() + 1);
							speedData.setTrackID(trackID);
							speedData.setUserId(strUserID);
							speedData.setDeliverStatus(CommonDefine.DELIVER_STATE_FAIL);
							 //设置速度
							speedData.setSpeed(runningTime / 60000);
							speedData.setDistance(allSteps);
							speedData.setTime(locationInfos.get(k).getTime());
							speedDatas.add(speedData);
						if (ifPrintSpeedLog) {
							TwsLog.d(TAG, "Run_log- getIndoorSpeedByThreshold, speedDatas.size="
										+ speedDatas.size() + ", time=" + speedData.getSpeed());
							}

						runningTime = 0;
						if (ifThresholdAdjust) {
							allSteps -= keySteps;
						}
						}
					}
				}

			}
			if(speedDatas.size()==0){
		          SpeedData speedData = new SpeedData();
		          speedData.setPerkilimeter(speedDatas.size()+1);
				 //2.set trackID
		          speedData.setTrackID(trackID);
				 //3.set UserName
		          speedData.setUserId(strUserID);
				 //4.set DeliverStatus
		          speedData.setDeliverStatus(CommonDefine.DELIVER_STATE_FAIL);
				 //设置速度
		          speedData.setSpeed(runningTime/60000);
		          speedData.setDistance(allSteps);
		          speedData.setTime(locationInfos.get(locationInfos.size()-1).getTime());
		          speedDatas.add(speedData);
		          if (ifPrintSpeedLog) {
				TwsLog.d(TAG, "Run_log- getIndoorSpeedByThreshold, speedDatas.size=" + speedDatas.size() + ", time=" + speedData.getSpeed());
			}
			if (remainData!=null) {
				remainData.isLessThanKm = true;
			}
			}else{
				if (remainData != null) {
					remainData.isLessThanKm = false;
		          }
			}

		}

		if (remainData != null) {
			// The leftover is exported as metres at 0.9 m per step, together with the time since
			// the last emitted entry.
			remainData.distance = 0.9f*allSteps;
			remainData.time = runningTime;
		}

		return speedDatas;
	}
    
    
    
   /**
    * Total indoor metres from step totals at 0.9 m per step, leaving out paused spans. Example
    * with 10 points and pauses [4]: steps(4) - steps(0) + steps(9) - steps(5). Needs at least 2
    * points, otherwise 0; pauseIdList must be non-null.
    */
   public static float getIndoorMetreFormStep(ArrayList<LocationInfo> listWayPoint,List<Integer>pauseIdList){
		if(listWayPoint==null||listWayPoint.size()<=1){
			return 0;
		}
		//总步数.
	    float allSteps=0;
		float start_step=listWayPoint.get(0).getSpeed();
		float end_step=listWayPoint.get(listWayPoint.size()-1).getSpeed();
		//判断是否有暂停
		
		if(pauseIdList.size()==0){
			// Without pauses the total is simply the last step count minus the first.
			allSteps=end_step-start_step;
		}else{
			for(int i=0;i<pauseIdList.size();i++){
				int index=pauseIdList.get(i);
				if(index<listWayPoint.size()){
					//第一个暂停点.
					if(i==0){
						// First active span runs from the first point to the first pause point.
						allSteps +=listWayPoint.get(index).getSpeed()-start_step;
					}else{
					//其余的暂停点.
						int before_index=pauseIdList.get(i-1);
						// Later spans run from the point after the previous pause to this pause
						// point, so the step change across each pause is excluded.
						allSteps+=listWayPoint.get(index).getSpeed()-listWayPoint.get(before_index+1).getSpeed();
					}
				}else{
				//暂停点就是最后一个的处理.
					if(i==0){
						//所有只有一个暂停点.
						allSteps+=end_step-start_step;
					}else{
						int last_before_index=pauseIdList.get(i-1);
						allSteps+=end_step-listWayPoint.get(last_before_index+1).getSpeed();
					}
					// A pause index past the list closes the final span at the last point and
					// stops the walk.
					break;
				}
			}
			// Adds the span after the last pause. When the walk stopped at an out-of-range index,
			// that index is at least the list size, so nothing is added twice.
			int index_last=pauseIdList.get(pauseIdList.size()-1);
			if(index_last<listWayPoint.size()-1){
				allSteps+=end_step-listWayPoint.get(index_last+1).getSpeed();
			}
		}
	    return allSteps*0.9f;
	}
    
   /**
    * Total distance in metres: leading points with latitude -1 count as indoor and are measured by
    * steps when there are more than one, then consecutive outdoor points are measured with the map
    * library, skipping segments that start at a pause index. Only latitude is checked here, unlike
    * the pace methods, which check both coordinates. Null or empty input gives -1.
    */
   public static float trackGetOuterDistance(List<LocationInfo> info,List<Integer> pauseIdList) {
		if (info == null || info.size() == 0) {
			return -1;
		} else {
			float substract = 0;
			double latitude=0;
			int index=0;
                ArrayList<LocationInfo> indoorList =new ArrayList<LocationInfo>(); 			
			//先获取第一个室外点,
			for(int i=0;i<info.size();i++){
				LocationInfo wPoint=info.get(i);
				latitude=wPoint.getLatitude();
				if(latitude!=-1){
					index=i;
					break;
				}else{
					indoorList.add(wPoint);
				}
			}
			if(indoorList.size()>1){
			  // The indoor prefix is measured against the full pause list, whose indices refer to
			  // the whole track.
			  substract += DataCalculate.getIndoorMetreFormStep(indoorList, pauseIdList);
			}

            long time1 = System.currentTimeMillis();
            
			for(int i=index;i<info.size()-1;i++){
				if(pauseIdList.contains(i)){
					continue;
				}
					LatLng latLng1 = new LatLng(info.get(i).getLatitude(), info.get(i).getLongitude());
					LatLng latLng2 = new LatLng(info.get(i+1).getLatitude(), info.get(i+1).getLongitude());
					substract += DataCalculate.calulateDistance(latLng1,latLng2);
			}
			return substract;
		}
	}
    
   /**
    * Estimates calories from weight, distance and time with a speed-dependent factor k = 0.0192 *
    * speed - 0.0175, using 0.0514 when k is not positive (speeds up to about 0.91).
    */
   public static int getCaloriesByDisAndTime(int weight, float realDistance, long time) {
		int calorie = 0;

		// The int cast applies to realDistance alone. With metres and seconds this is km/h, e.g.
		// 5000 m in 1800 s -> 5000 * 3600 / 1800000 = 10.
		float speedByHour = (int) realDistance * 60 * 60 / (time * 1000f);
		double kFactor = 0.0192 * speedByHour - 0.0175;

		if (kFactor <= 0) {
			kFactor = 0.0514;
		}
		// Example: weight 60, k = 0.0192 * 10 - 0.0175 = 0.1745, time 1800 -> 60 * 0.1745 * 1800 /
		// 60 = about 314.
		calorie = (int) (weight * kFactor * time / 60);
		TwsLog.d(TAG, "Run_log- getCaloriesByDisAndTime, distance=" + realDistance + ", duration=" + time + ", speedByHour=" + speedByHour + ", weight=" + weight + ", kFactor="+ kFactor +", calories=" + calorie);
		return calorie;
	}
   
   /**
    * Returns true when the list is non-null and has at least one point.
    */
   private static boolean isLocaltionInfoEmpty(List<LocationInfo> listWayPoint) {
		boolean ret = false;
		if (listWayPoint != null && listWayPoint.size() != 0) {
			ret = true;
		}
		return ret;
	}
   
   /**
    * Active duration, leaving out paused gaps. With times 0, 10, ..., 90 and pauses [4]: (40 - 0)
    * + (90 - 50) = 80, so the 40->50 gap is dropped. Returns -1 for null or empty input. Every
    * pause index must lie inside the list, and pauseIdList must be non-null.
    */
   public static long trackGetDuration(List<LocationInfo> listWayPoint,List<Integer>pauseIdList){
		long duration=0;
		// True here means the list has points.
		if(isLocaltionInfoEmpty(listWayPoint)){
			long start_time=listWayPoint.get(0).getTime();
			long end_time=listWayPoint.get(listWayPoint.size()-1).getTime();
		    //判断是否有暂停
			
			if(pauseIdList.size()==0){
				duration=(end_time-start_time);
			}else{
				for(int i=0;i<pauseIdList.size();i++){
					int index=pauseIdList.get(i);
					//第一个暂停点.
					if(i==0){
						duration +=listWayPoint.get(index).getTime()-start_time;
					}else{
					//其余的暂停点.
						int before_index=pauseIdList.get(i-1);
						// Each later span starts at the point after the previous pause, so the
						// time from a pause point to its successor is excluded.
						duration+=listWayPoint.get(index).getTime()-listWayPoint.get(before_index+1).getTime();
					}
				}
				int index_last=pauseIdList.get(pauseIdList.size()-1);
				// Adds the span after the last pause unless the last pause is the final point.
				if(index_last<listWayPoint.size()-1){
					duration+=end_time-listWayPoint.get(index_last+1).getTime();
				}
			}
		}else{
			return -1;
		}
		return duration;
		}
   
    /**
     * Uses Double.compare, so NaN equals NaN while 0.0 and -0.0 are unequal, unlike ==.
     */
    public static boolean isEqual(double dataFirst,double dataSecond){
		int isEqual=Double.compare(dataFirst, dataSecond);
		if(isEqual==0){
			return true;
		}else{
		return false;
		}
    }

	/**
	 * At least two points are needed to form any interval.
	 */
	private static boolean checkListWayPoint(ArrayList<WayPointInfo> listWayPoint){
	    boolean ret = true;
	    //1.check data ok or not
	    if ((listWayPoint == null) || (listWayPoint.size() <= 1)) {//if listlocation.size()<=1, can't get duration.
	        TwsLog.d(TAG, "listLocation is null or size <=1");
	        ret = false;
	    }
	    return ret;
	}

	/**
	 * Same two-point minimum for heart-rate samples.
	 */
	private static boolean checkListFitHeart(ArrayList<FitHeartRate> listWayPoint){
	    boolean ret = true;
	    //1.check data ok or not
	    if ((listWayPoint == null) || (listWayPoint.size() <= 1)) {//if listlocation.size()<=1, can't get duration.
	        TwsLog.d(TAG, "listLocation is null or size <=1");
	        ret = false;
	    }
	    return ret;
	}

	/**
	 * Zone by percent of max heart rate using integer arithmetic. With max 190 the bounds are 95,
	 * 114, 133, 152 and 171, so 140 -> zone 2. Below 50% gives -1, meaning the interval is not
	 * counted.
	 */
	private static int checkHrZoneIndex(int heart, int maxHeartRate){
		int heartZoneIndex = -1;
        
		if(heart<maxHeartRate*50/100){
			heartZoneIndex = -1;
		}else if(heart<maxHeartRate*60/100){
			heartZoneIndex = 0;
		}else if(heart<maxHeartRate*70/100){
			heartZoneIndex = 1;
		}else if(heart<maxHeartRate*80/100){
			heartZoneIndex = 2;
		}else if(heart<maxHeartRate*90/100){
			heartZoneIndex = 3;
		}else{
			heartZoneIndex = 4;
		}
		return heartZoneIndex;
	}

	//不处理点列表中只有初始点的情况.
    public static boolean trackGetHeartRateDuration(ArrayList<WayPointInfo> listWayPoint,int maxHeartRate,ArrayList<Integer>heartRateDuationList){
		// Adds each interval's length (time of point j minus time of point j-1) to
		// heartRateDuationList at the zone of point j's heart rate. The caller's list must already
		// have at least five slots, since set() is used. Returns true when at least two points
		// exist. Pause indices come from the points' own pause state.
		boolean result = false;
		if(checkListWayPoint(listWayPoint)){

			int lastPauseIndex = 0;
			boolean bJustLastPointPause = false;
			ArrayList<Integer>pauseIdList = new ArrayList<Integer>();
			for(int i=0;i<listWayPoint.size();i++){
				int isPauseState = listWayPoint.get(i).getIsPause();
				if(isPauseState==CommonDefine.PAUSE_STATE){
					lastPauseIndex = i;
					pauseIdList.add(i);
				}
			}
			
			// A single pause on the very last point is treated as no pause, so every interval is
			// counted.
			if((pauseIdList.size()==1)&&(lastPauseIndex==listWayPoint.size()-1)){
				bJustLastPointPause = true;
			}

			if((pauseIdList.size()!=0)&&(bJustLastPointPause!=true)){
				for(int i=0;i<pauseIdList.size();i++){
					int beginIndex = 0;
					if(i!=0){
						beginIndex = pauseIdList.get(i-1);
					}
					int endIndex = pauseIdList.get(i);
					// Between pauses counting starts two past the previous pause, skipping the
					// interval from the pause point to the next point; the interval ending at a
					// pause point is also excluded by j < endIndex.
					for(int j=(i==0?beginIndex+1:beginIndex+2);j<endIndex;j++){
						int heart = listWayPoint.get(j).getHeartrate();
						int currZone = checkHrZoneIndex(heart, maxHeartRate);
						if(currZone != -1){
							int duration = (int)(listWayPoint.get(j).getTime()-listWayPoint.get(j-1).getTime());
							heartRateDuationList.set(currZone, duration+heartRateDuationList.get(currZone));
						}
					}
				}
				
				int beginIndex = pauseIdList.get(pauseIdList.size()-1);
				int endIndex = listWayPoint.size()-1;
				if(beginIndex<endIndex){
					// After the last pause, the same two-past rule applies through to the final
					// point.
					for(int j=beginIndex+2;j<listWayPoint.size();j++){
						int heart = listWayPoint.get(j).getHeartrate();
						int currZone = checkHrZoneIndex(heart, maxHeartRate);
						if(currZone != -1){
							int duration = (int)(listWayPoint.get(j).getTime()-listWayPoint.get(j-1).getTime());
							heartRateDuationList.set(currZone, duration+heartRateDuationList.get(currZone));
						}
					}
				}
			}else{
				for(int j=1;j<listWayPoint.size();j++){
					int heart = listWayPoint.get(j).getHeartrate();
					int currZone = checkHrZoneIndex(heart, maxHeartRate);
					if(currZone != -1){
						int duration = (int)(listWayPoint.get(j).getTime()-listWayPoint.get(j-1).getTime());
						heartRateDuationList.set(currZone, duration+heartRateDuationList.get(currZone));
					}
				}
			}
			result = true;
		}


		return result;
	}

	//不处理点列表中只有初始点的情况.
	public static boolean trackGetFitHeartRateDuration(ArrayList<FitHeartRate> listWayPoint,int maxHeartRate,ArrayList<Integer>heartRateDuationList){
		// Same zone accumulation for workout heart-rate samples, with pauses taken from
		// getIsStatic(). Unlike trackGetHeartRateDuration, counting restarts one past each pause,
		// so the interval from a pause point to its successor is counted.
		boolean result = false;
		if(checkListFitHeart(listWayPoint)){

			int lastPauseIndex = 0;
			boolean bJustLastPointPause = false;
			ArrayList<Integer>pauseIdList = new ArrayList<Integer>();
			for(int i=0;i<listWayPoint.size();i++){
				int isPauseState = listWayPoint.get(i).getIsStatic();
				if(isPauseState==CommonDefine.PAUSE_STATE){
					lastPauseIndex = i;
					pauseIdList.add(i);
				}
			}

			if((pauseIdList.size()==1)&&(lastPauseIndex==listWayPoint.size()-1)){
				bJustLastPointPause = true;
			}

			if((pauseIdList.size()!=0)&&(bJustLastPointPause!=true)){
				for(int i=0;i<pauseIdList.size();i++){
					int beginIndex = 0;
					if(i!=0){
						beginIndex = pauseIdList.get(i-1);
					}
					int endIndex = pauseIdList.get(i);
					for(int j=beginIndex+1;j<endIndex;j++){
						int heart = listWayPoint.get(j).getHeart();
						int currZone = checkHrZoneIndex(heart, maxHeartRate);
						if(currZone != -1){
							int duration = (int)(listWayPoint.get(j).getTime()-listWayPoint.get(j-1).getTime());
							heartRateDuationList.set(currZone, duration+heartRateDuationList.get(currZone));
						}
					}
				}

				int beginIndex = pauseIdList.get(pauseIdList.size()-1);
				int endIndex = listWayPoint.size()-1;
				if(beginIndex<endIndex){
					for(int j=beginIndex+1;j<listWayPoint.size();j++){
						int heart = listWayPoint.get(j).getHeart();
						int currZone = checkHrZoneIndex(heart, maxHeartRate);
						if(currZone != -1){
							int duration = (int)(listWayPoint.get(j).getTime()-listWayPoint.get(j-1).getTime());
							heartRateDuationList.set(currZone, duration+heartRateDuationList.get(currZone));
						}
					}
				}
			}else{
				for(int j=1;j<listWayPoint.size();j++){
					int heart = listWayPoint.get(j).getHeart();
					int currZone = checkHrZoneIndex(heart, maxHeartRate);
					if(currZone != -1){
						int duration = (int)(listWayPoint.get(j).getTime()-listWayPoint.get(j-1).getTime());
						heartRateDuationList.set(currZone, duration+heartRateDuationList.get(currZone));
					}
				}
			}
			result = true;
		}


		return result;
	}
    
    /**
     * Removes the single largest pace value when it stands far apart from the rest: with more than
     * two entries, if (max - mean of others) / max > 0.8 the max entry is dropped. Example: 5, 6,
     * 5.5, 40 -> others average 5.5, ratio 34.5 / 40 = 0.8625, so 40 is removed. Returns whether
     * it removed an entry.
     */
    private static boolean adjustSpeedData(ArrayList<SpeedData> originSpeedDatas) {
        boolean isRemoved = false;
        if (originSpeedDatas != null && originSpeedDatas.size() > 2) {
            // adjust Speed Data
            int maxSpeedIndex = 0;
            float maxSpeed = 0;
            float totalSpeed = 0;
            for (int i = 0; i < originSpeedDatas.size(); i++) {
                float tmpSpeed = originSpeedDatas.get(i).getSpeed();
                if (tmpSpeed > maxSpeed) {
                    maxSpeed = tmpSpeed;
                    maxSpeedIndex = i;
                }
                totalSpeed += tmpSpeed;
            }
            // The mean leaves out the max itself, so a single outlier cannot raise its own
            // baseline.
            float avgOfOtherSpeed = (totalSpeed - maxSpeed) / (originSpeedDatas.size() - 1);
            float per = (maxSpeed - avgOfOtherSpeed) / maxSpeed;
            if (per > 0.8f) {
                originSpeedDatas.remove(maxSpeedIndex);
                isRemoved = true;
                TwsLog.d(TAG, "Run_log- adjustSpeedData exec, size=" + originSpeedDatas.size() + ", maxSpeedIndex=" + maxSpeedIndex + ", maxSpeed="
                        + maxSpeed + ", avgOfOtherSpeed=" + avgOfOtherSpeed + ", per=" + per + ", remove!");
            } else {
                isRemoved = false;
                TwsLog.d(TAG, "Run_log- adjustSpeedData exec, size=" + originSpeedDatas.size() + ", maxSpeedIndex=" + maxSpeedIndex + ", maxSpeed="
                        + maxSpeed + ", avgOfOtherSpeed=" + avgOfOtherSpeed + ", per=" + per);
            }
        } else {
            TwsLog.d(TAG, "Run_log- adjustSpeedData size exception return.");
        }
        return isRemoved;
    }
    
    /**
     * Runs a second pass only when the first removed an entry, so at most two entries are removed;
     * the second pass uses the shrunk list and still needs more than two entries.
     */
    public static void adjustSpeedDataTwice(ArrayList<SpeedData> originSpeedDatas) {
        if (adjustSpeedData(originSpeedDatas)) {
            adjustSpeedData(originSpeedDatas);
        }
    }

	/**
	 * Returns true when the point lies inside at least one of six inclusion boxes and outside all
	 * six exclusion boxes; every bound is inclusive.
	 */
	public static boolean isInChina(final double latitude, final double longitude) {
    	boolean rangeInA = (latitude >= 42.8899 && latitude <= 49.2204) && (longitude >= 79.4462 && longitude <= 96.33);

    	boolean rangeInB = (latitude >= 39.3742 && latitude <= 54.1415) && (longitude >= 109.6872 && longitude <= 135.0002);

    	boolean rangeInC = (latitude >= 29.5297 && latitude <= 42.8899) && (longitude >= 73.1246 && longitude <= 124.143255);

    	boolean rangeInD = (latitude >= 26.7186 && latitude <= 29.5297) && (longitude >= 82.9684 && longitude <= 97.0352);

    	boolean rangeInE = (latitude >= 20.414096 && latitude <= 29.5297) && (longitude >= 97.0253 && longitude <= 124.367395);

    	boolean rangeInF = (latitude >= 17.871542 && latitude <= 20.414096) && (longitude >= 107.975793 && longitude <= 111.744104);

    	boolean excludeRangeInF = (latitude >= 21.785006 && latitude <= 25.398623) && (longitude >= 119.921265 && longitude <= 122.497559);

    	// Returns early when no inclusion box matches. The exclusion test below also uses
    	// excludeRangeInF, which is computed above.
    	if (!(rangeInA || rangeInB || rangeInC || rangeInD || rangeInE || rangeInF)) {
			return false;
		}

		boolean excludeRangeInA = (latitude >= 20.0988 && latitude <= 22.2840) && (longitude >= 101.8652 && longitude <= 106.6650);

		boolean excludeRangeInB = (latitude >= 20.4878 && latitude <= 21.5422) && (longitude >= 106.4525 && longitude <= 108.0510);

		boolean excludeRangeInC = (latitude >= 50.3257 && latitude <= 55.8175) && (longitude >= 109.0323 && longitude <= 119.1270);

		boolean excludeRangeInD = (latitude >= 49.5574 && latitude <= 55.8175) && (longitude >= 127.4568 && longitude <= 137.0227);

		boolean excludeRangeInE = (latitude >= 42.5692 && latitude <= 44.8922) && (longitude >= 131.2662 && longitude <= 137.0227);

		return !(excludeRangeInF || excludeRangeInA || excludeRangeInB|| excludeRangeInC|| excludeRangeInD|| excludeRangeInE);
	}

	/**
	 * Returns the first point whose latitude and longitude are both not -1; if none qualifies it
	 * returns the last point, and for an empty list null. infos must be non-null.
	 */
	public static LocationInfo getFirstLocationInfo(ArrayList<LocationInfo> infos){
		 LocationInfo locationInfo = null;
		 for(LocationInfo info :infos){
			 locationInfo = info;
			 double latitude = info.getLatitude();
			 double longitude = info.getLongitude();
			 if(latitude!=-1&&longitude!=-1){
				 break;
			 }
		 }
		 return locationInfo;
	}
	
	/**
	 * 将整型数组的值换算成百分数
	 */
	public static ArrayList<Integer> transferInteger(ArrayList<Integer> zoneList){
	   // Turns counts into whole percentages that add up to 100. Each share is i * 100 / sum with
	   // integer division, which truncates before Math.round sees it, and the shortfall is added
	   // to the largest share. Example: 1, 1, 1 -> 33, 33, 33, shortfall 1 -> 34, 33, 33. A zero
	   // total returns the input list itself.
	   int sum = 0;
	   ArrayList<Integer>returnList = new ArrayList<Integer>();
	   for(Integer i : zoneList){
		   sum = sum +i;
	   }
	   if(sum==0){
	    return zoneList;
	   }else{
		   int max = 0;
		   int temp = 0;
		   for(Integer i : zoneList){
			   temp = Math.round(i*100/sum);
			   if(temp>max){
				   max = temp;
			   }
			   returnList.add(temp);
		   }
		   // indexOf finds the first slot equal to max, so ties give the correction to the
		   // earliest slot.
		   int index = returnList.indexOf(max);
		     temp = 100;
		   for(Integer i : returnList){
			   // What 100 minus all the shares leaves is the rounding shortfall; it is
			   // non-negative, because truncation only rounds down.
			   temp = temp - i;
		   }
		   if(temp!=0){
			   max = max+temp;
		   }
		   returnList.set(index, max);
		   return returnList;
	   }
	}
}
