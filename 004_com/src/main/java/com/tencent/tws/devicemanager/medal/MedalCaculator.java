/*
 * Decides which medals a user earns after finishing a track by comparing the user's stored Record
 * and qualifying tracks against each medal's threshold, then saving every win. obtainNewMedalList
 * is the single entry point: it loads the current track, the record and the track list through
 * DBManager, resets the per-run collections and runs each medal check in a fixed order. Each check
 * builds a SQL selection from a standard/category pair, fetches one Medal through MedalDBManager,
 * updates it when its condition holds, and passes it to insertNewGetMedalList and saveToSDCard.
 * The two public getters return the results of the most recent run.
 */
package com.tencent.tws.devicemanager.medal;

import android.text.TextUtils;

import com.tencent.running.data.Medal;
import com.tencent.running.data.Record;
import com.tencent.running.data.Track;
import com.tencent.running.utils.DateUtil;
import com.tencent.running.utils.GlobelDef;
import com.tencent.tws.devicemanager.sports.R;
import com.tencent.tws.devicemanager.sports.adapter.MedalManager;
import com.tencent.tws.devicemanager.sports.controller.SportController;
import com.tencent.tws.devicemanager.sports.data.DBManager;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;

import tws.component.log.TwsLog;

public class MedalCaculator {
	/**
	 * Process-wide singleton; every caller shares the lists below, so results from one run are
	 * visible to all of them.
	 */
	private static MedalCaculator sInstance;
	private final String TAG = "MedalCaculator";
	private SportController mSportController;
	private MedalWupManager mMedalWupManager;
	/**
	 * Lower bound in meters used by filterTrackAbove2km; a track of exactly 2000 m is kept.
	 */
	private final int TRACK_MINI_DISTANCE = 2000; // 2000 meters
	private ArrayList<Medal> mCurrentTrackMedalList;
	private ArrayList<Medal> mAllGetMedalList;
	/**
	 * Keyed by "standard_category"; holds only the medal with the largest threshold seen for that
	 * key in the current run.
	 */
	private LinkedHashMap<String, Medal> mMaxInCategoryMedalList; // same category, insertionOrder linked map
	/**
	 * The formatted break speed must lie between MAX_BREAK_SPEED and MIN_BREAK_SPEED inclusive,
	 * that is from 3 to 8, or obtainBreakMaxSpeed awards nothing.
	 */
	public static final int MIN_BREAK_SPEED = 8;
	public static final int MAX_BREAK_SPEED = 3;
	private final String UNIT_MINUTE = "'";
	private final String UNIT_SECOND = "\"";
	private final String UNIT_SPEED = "/KM";

	/**
	 * Creates the instance lazily on first use; the lock is only entered while sInstance is still
	 * null.
	 */
	public static MedalCaculator getInstance() {
		if (sInstance == null) {
			synchronized (MedalPuller.class) {
				if (sInstance == null) {
					sInstance = new MedalCaculator();
				}
			}
		}
		return sInstance;
	}

	private MedalCaculator() {
		TwsLog.d(TAG, "MedalCaculator constructor");
		mSportController = SportController.getInstance();
		mMedalWupManager = MedalWupManager.getInstance();
		mMaxInCategoryMedalList = new LinkedHashMap<String, Medal>();
		mCurrentTrackMedalList = new ArrayList<Medal>();
		mAllGetMedalList = new ArrayList<Medal>();
	}

	/**
	 * Empties only the per-run collections; mAllGetMedalList is not cleared here, so it keeps
	 * growing across runs.
	 */
	public void clearList() {
		TwsLog.d(TAG, "===========clearList===============");
		mMaxInCategoryMedalList.clear();
		mCurrentTrackMedalList.clear();
	}

	/**
	 * calculates all the medals obtained with the given track
	 * 
	 * @param trackId
	 *            current track id
	 */
	public void obtainNewMedalList(int trackId) {
		TwsLog.d(TAG, "===========obtainNewMedalList===============");
		// Every check below reads the user ID again on its own, so this early exit only covers the
		// data loading step.
		String userID = mSportController.getCurrentUserID();
		if (TextUtils.isEmpty(userID)) {
			TwsLog.e(TAG, "obtainNewMedalList account id empty");
			return;
		}

		Track currentTrack = DBManager.getInstance().getCurrentTrackFromTrackID(userID, trackId);
		Record record = DBManager.getInstance().queryRecord(userID);
		ArrayList<Track> onceTrackItems = DBManager.getInstance().getOnceTrackItems(userID);
		// A missing record or an empty track list stops the run before clearList, so the getters
		// still return the previous run's medals.
		if (record == null || onceTrackItems == null || onceTrackItems.size() <= 0) {
			return;
		}
		TwsLog.d(TAG, "obtainNewMedalList record:" + record.toString());
		// Clearing has to come before the checks, because each check appends to the lists as soon
		// as it awards a medal.
		clearList();
		obtainSingleMaxDistance(record, currentTrack);
		obtainBreakMaxDistance(record, currentTrack);
		obtainBreakMaxSpeed(record, currentTrack);
		obtainTotalMaxDistance(record, currentTrack);
		// The filter never returns null; the streak and day-count checks only see tracks of at
		// least TRACK_MINI_DISTANCE meters.
		ArrayList<Track> tracksAbove2km = filterTrackAbove2km(onceTrackItems);
		if (tracksAbove2km != null && onceTrackItems.size() != 0) {
			obtainPersistDays(tracksAbove2km, currentTrack);
			obtainTotalTimes(tracksAbove2km, currentTrack);
		}
		obtainSingleMaxCalory(record, currentTrack);

	}

	/**
	 * the method to calculate whether obtain the max break speed
	 */
	private void obtainBreakMaxSpeed(Record record, Track currentTrack) {
		String userID = mSportController.getCurrentUserID();
		if (TextUtils.isEmpty(userID)) {
			TwsLog.e(TAG, "obtainBreakMaxSpeed userId empty.");
			return;
		}
		// This standard/category pair names the break-speed medal row; the numbers are used only
		// to build the selection string.
		int medalStandard = 4;
		int category = 10;
		String selection = getSelection(medalStandard, category);
		String[] selectionArgs = getSelectionArgs();
		Medal medal = MedalDBManager.getInstance().queryMedalBySelection(userID, selection, selectionArgs, true);
		if (medal == null) {
			TwsLog.d(TAG, "obtainBreakMaxSpeed medal == null");
			return;
		}
		double originMaxSpeed = record.getMaxSpeed();
		if (Double.compare(originMaxSpeed, 0) == 0) {
			TwsLog.d(TAG, "origin data is 0,can not produce max Speed medal");
			return;
		}

		// The stored maximum is divided by 60 before rounding; for example 330 becomes 5.5, which
		// formats as 5.50.
		double recordMaxSpeed = originMaxSpeed / 60D;
		if (recordMaxSpeed <= 0) {
			return;
		}
		TwsLog.d(TAG, "obtainBreakMaxSpeed recordMaxSpeed:" + recordMaxSpeed);
		float formatSpeed = getBreakSpeedFormatedThresHold(recordMaxSpeed);
		// The current track must also be longer than 1000 m; 5.50 passes the range test because 3
		// <= 5.50 <= 8.
		if (formatSpeed > MIN_BREAK_SPEED || formatSpeed < MAX_BREAK_SPEED || currentTrack.getDistance() <= 1000) {
			return;
		}
		// Only the track that set the record's best value can earn or improve this medal.
		if (record.getMaxSpeedTrackid() != currentTrack.getTrackid()) {
			TwsLog.d(TAG, "obtainBreakMaxSpeed record CurrentId:" + record.getMaxSpeedTrackid());
			TwsLog.d(TAG, "obtainBreakMaxSpeed currentTrack CurrentId:" + currentTrack.getTrackid());
			return;
		}
		float threshold = medal.getThreshold();
		boolean isGet = medal.getIsGet() == 1;
		TwsLog.d(TAG, "obtainBreakMaxSpeed formatSpeed:" + formatSpeed + ",threshold:" + threshold);
		// For this medal a smaller value counts as better, so the threshold only moves down: with
		// a stored 6.0, a new 5.50 replaces it, while 6.2 is ignored.
		if (!isGet || formatSpeed < threshold) {
			if (!isGet) {
				medal.setIsGet(1);
			}
			// The threshold now holds the personal best itself, and isSync is reset to 0 so the
			// changed row is marked as not yet synced.
			medal.setThreshold(formatSpeed);
			medal.setText(GlobelDef.getInstance().getContext().getString(R.string.medal_break_speed));
			medal.setInsertTime(currentTrack.getStartTime());
			medal.setTrackId(currentTrack.getTrackid());
			medal.setIsSync(0);
			MedalDBManager.getInstance().updateMedal(userID, selection, selectionArgs, medal);
			// Passing true keeps break medals out of mCurrentTrackMedalList while still adding
			// them to the category map.
			insertNewGetMedalList(medal, true);
			saveToSDCard(medal, currentTrack, record, 0);
		}
	}

	/**
	 * the method to calculate whether obtain the max break distance
	 */
	private void obtainBreakMaxDistance(Record record, Track currentTrack) {
		String userID = mSportController.getCurrentUserID();
		if (TextUtils.isEmpty(userID)) {
			TwsLog.e(TAG, "obtainBreakMaxDistance userId empty.");
			return;
		}
		int medalStandard = 4;
		int category = 9;
		String selection = getSelection(medalStandard, category);
		String[] selectionArgs = getSelectionArgs();
		Medal medal = MedalDBManager.getInstance().queryMedalBySelection(userID, selection, selectionArgs, true);
		if (medal == null) {
			TwsLog.d(TAG, "obtainBreakMaxDistance medal == null");
			return;
		}
		double originMaxDistance = record.getMaxDistance();
		// the unit is now km
		double recordMaxDistance = originMaxDistance / 1000.0;
		// Requires a positive best distance and a current track longer than 1000 m before any
		// comparison is made.
		if (recordMaxDistance <= 0 || currentTrack.getDistance() <= 1000) {
			return;
		}
		if (record.getMaxDistanceTrackid() != currentTrack.getTrackid()) {
			TwsLog.d(TAG, "obtainBreakMaxDistance record CurrentId:" + record.getMaxDistanceTrackid());
			TwsLog.d(TAG, "obtainBreakMaxDistance currentTrack CurrentId:" + currentTrack.getTrackid());
			return;
		}
		float threshold = medal.getThreshold();
		boolean isGet = medal.getIsGet() == 1;
		float formatDistance = getBreakDistanceFormatedThresHold(recordMaxDistance);
		// Unlike the speed medal, a larger value is better here: with threshold 10.5, a best of
		// 12340 m becomes 12.34 and replaces it.
		if (!isGet || formatDistance > threshold) {
			if (!isGet) {
				medal.setIsGet(1);
			}
			TwsLog.d(TAG, "obtainBreakMaxDistance recordMaxDistance:" + formatDistance);
			medal.setThreshold(formatDistance);
			medal.setText(GlobelDef.getInstance().getContext().getString(R.string.medal_break_distance));
			medal.setInsertTime(currentTrack.getStartTime());
			medal.setTrackId(currentTrack.getTrackid());
			medal.setIsSync(0);
			MedalDBManager.getInstance().updateMedal(userID, selection, selectionArgs, medal);
			insertNewGetMedalList(medal, true);
			saveToSDCard(medal, currentTrack, record, 0);
		}

	}

	/**
	 * the method to calculate whether obtain the total times medal
	 * 
	 * @param tracksAbove2km
	 *            tracks of at least 2km
	 * @param currentTrack
	 *            current track
	 */
	private void obtainTotalTimes(ArrayList<Track> tracksAbove2km, Track currentTrack) {
		String userID = mSportController.getCurrentUserID();
		int medalStandard = 2;
		int category = 7;
		String selection = getSelection(medalStandard, category);
		String[] selectionArgs = getSelectionArgs();
		// This check does not test userID for emptiness the way the other checks do.
		Medal medal = MedalDBManager.getInstance().queryMedalBySelection(userID, selection, selectionArgs, false);
		if (medal == null) {
			TwsLog.d(TAG, "obtainTotalTimes medal == null");
			return;
		}
		int totalDays = 0;
		Track tmpTrack = null;
		// Counts distinct days by comparing each track only with the last track that began a new
		// day, so same-day tracks must sit next to each other in the list to be merged.
		for (int i = 0; i < tracksAbove2km.size(); i++) {
			Track track = tracksAbove2km.get(i);
			if (tmpTrack == null) {
				tmpTrack = track;
				totalDays = 1;
				// The first track sets the count to 1 and skips the gate test, so at least two
				// distinct days are needed before an award.
				continue;
			} else {
				if (!DateUtil.isSameDay(tmpTrack.getStartTime(), track.getStartTime())) {
					totalDays++;
					tmpTrack = track;
				} else {
					continue;
				}
			}
			int gateValue = (int) medal.getThreshold();
			// Strictly greater than the gate: with gate 2 and tracks on days A, A, B, C the count
			// goes 1, 1, 2, 3 and the medal is awarded at day C.
			if (totalDays > gateValue) {
				TwsLog.d(TAG, "obtainTotalTimes totalDays:" + totalDays);
				medal.setIsGet(1);
				medal.setInsertTime(currentTrack.getStartTime());
				medal.setTrackId(currentTrack.getTrackid());
				// The update selection adds threshold=? bound to the gate, so only the medal row
				// for that gate is marked as obtained.
				String updateSelection = getUpdateSelection(medalStandard, category);
				String[] updateSelectionArgs = getUpdateSelectionArgs(String.valueOf(gateValue));
				MedalDBManager.getInstance().updateMedal(userID, updateSelection, updateSelectionArgs, medal);
				insertNewGetMedalList(medal, false);
				// Unlike the other callers, this one passes the day count as the last argument.
				saveToSDCard(medal, currentTrack, null, totalDays);
				break;
			}
		}

	}

	/**
	 * the method to calculate whether obtain the persist days medal
	 * 
	 * @param tracksAbove2km
	 *            tracks of at least 2km
	 * @param currentTrack
	 *            current track
	 */
	private void obtainPersistDays(ArrayList<Track> tracksAbove2km, Track currentTrack) {
		String userID = mSportController.getCurrentUserID();
		if (TextUtils.isEmpty(userID)) {
			TwsLog.e(TAG, "obtainPersistDays userId empty.");
			return;
		}
		int medalStandard = 2;
		int category = 6;
		String selection = getSelection(medalStandard, category);
		String[] selectionArgs = getSelectionArgs();
		Medal medal = MedalDBManager.getInstance().queryMedalBySelection(userID, selection, selectionArgs, false);
		if (medal == null) {
			TwsLog.d(TAG, "obtainPersistDays medal == null");
			return;
		}
		int gateValue;
		Track tmpTrack = null;
		int persistDays = 0;
		for (int i = 0; i < tracksAbove2km.size(); i++) {
			Track track = tracksAbove2km.get(i);
			if (tmpTrack == null) {
				tmpTrack = track;
				persistDays = 1;
			} else {
				// A track extends the streak only when its start falls on the same day as the
				// value DateUtil.getYestoday gives for the previous counted track; any other new
				// day resets the streak to 1.
				long yestoday = DateUtil.getYestoday(tmpTrack);
				// Extra tracks on the same day as the previous one are skipped and neither extend
				// nor break the streak.
				if (DateUtil.isSameDay(tmpTrack.getStartTime(), track.getStartTime())) {
					continue;
				} else {
					if (!DateUtil.isSameDay(yestoday, track.getStartTime())) {
						persistDays = 1;
						tmpTrack = track;
						continue;
					} else {
						persistDays++;
						tmpTrack = track;
					}
					gateValue = (int) medal.getThreshold();
					// Equality is tested only right after an increment, so a gate of 1 can never
					// match; with gate 3, three tracks on linked days give 1, 2, 3 and the medal
					// is awarded.
					if (persistDays == gateValue) {
						TwsLog.d(TAG, "obtainPersistDays persistDays:" + persistDays);
						medal.setIsGet(1);
						medal.setInsertTime(currentTrack.getStartTime());
						medal.setTrackId(currentTrack.getTrackid());
						String updateSelection = getUpdateSelection(medalStandard, category);
						String[] updateSelectionArgs = getUpdateSelectionArgs(String.valueOf(gateValue));
						MedalDBManager.getInstance().updateMedal(userID, updateSelection, updateSelectionArgs, medal);
						insertNewGetMedalList(medal, false);
						// Unlike the other checks, the file entry records the track that completed
						// the streak, while insertTime and trackId come from the current track.
						saveToSDCard(medal, track, null, 0);
						break;
					}
				}
			}
		}

	}

	/**
	 * filter out the track which total distance is above 2km
	 */
	private ArrayList<Track> filterTrackAbove2km(ArrayList<Track> onceTrackItems) {
		// Returns a new list in the input order and leaves onceTrackItems unchanged.
		ArrayList<Track> above2kmTracks = new ArrayList<Track>();
		for (int i = 0; i < onceTrackItems.size(); i++) {
			Track track = onceTrackItems.get(i);
			if (track.getDistance() < TRACK_MINI_DISTANCE) {
				continue;
			}
			above2kmTracks.add(track);
		}
		return above2kmTracks;
	}

	/**
	 * the method to calculate whether obtain the max calory medal
	 */
	private void obtainSingleMaxCalory(Record record, Track currentTrack) {
		String userID = mSportController.getCurrentUserID();
		if (TextUtils.isEmpty(userID)) {
			TwsLog.e(TAG, "obtainSingleMaxCalory userId empty.");
			return;
		}
		int medalStandard = 3;
		int category = 8;
		String selection = getSelection(medalStandard, category);
		String[] selectionArgs = getSelectionArgs();
		Medal medal = MedalDBManager.getInstance().queryMedalBySelection(userID, selection, selectionArgs, false);
		if (medal == null) {
			TwsLog.d(TAG, "obtainSingleMaxCalory medal == null");
			return;
		}
		int recordMaxCalory = record.getMaxCalories();
		float threshold = medal.getThreshold();
		TwsLog.d(TAG, "obtainSingleMaxCalory recordMaxCalory:" + recordMaxCalory + ",threshold:" + threshold);
		// The int calorie value is compared to the float threshold, so reaching the threshold
		// exactly is enough to earn the medal.
		if (recordMaxCalory < threshold) {
			return;
		}
		if (record.getMaxCaloriesTrackid() != currentTrack.getTrackid()) {
			TwsLog.d(TAG, "obtainSingleMaxCalory record CurrentId:" + record.getMaxCaloriesTrackid());
			TwsLog.d(TAG, "obtainSingleMaxCalory currentTrack CurrentId:" + currentTrack.getTrackid());
			return;
		}
		medal.setIsGet(1);
		medal.setInsertTime(currentTrack.getStartTime());
		medal.setTrackId(currentTrack.getTrackid());
		String updateSelection = getUpdateSelection(medalStandard, category);
		// The threshold is truncated to an int for the WHERE clause; a threshold of 500.0 is
		// matched as "500".
		String[] updateSelectionArgs = getUpdateSelectionArgs(String.valueOf((int) threshold));
		MedalDBManager.getInstance().updateMedal(userID, updateSelection, updateSelectionArgs, medal);
		insertNewGetMedalList(medal, false);
		saveToSDCard(medal, currentTrack, record, 0);
		// judge whether get next medal loop
		obtainSingleMaxCalory(record, currentTrack);
	}

	/**
	 * the method to calculate whether obtain the total distance medal
	 */
	private void obtainTotalMaxDistance(Record record, Track currentTrack) {
		String userID = mSportController.getCurrentUserID();
		if (TextUtils.isEmpty(userID)) {
			TwsLog.e(TAG, "obtainTotalMaxDistance userId empty.");
			return;
		}
		int medalStandard = 1;
		int category = 2;
		String selection = getSelection(medalStandard, category);
		String[] selectionArgs = getSelectionArgs();
		Medal medal = MedalDBManager.getInstance().queryMedalBySelection(userID, selection, selectionArgs, false);
		if (medal == null) {
			TwsLog.d(TAG, "obtainTotalMaxDistance medal == null");
			return;
		}

		// There is no track-id check, so any track can trigger this medal once the lifetime total
		// reaches the threshold; the win is then stamped with the current track.
		double recordMaxDistance = record.getTotalDistance() / 1000.0;
		float threshold = medal.getThreshold();
		// Rounding before the comparison lets a total such as 9.999 km, which rounds to 10.0,
		// reach a 10 km threshold.
		recordMaxDistance = formatTwoDecimal(recordMaxDistance);
		TwsLog.d(TAG, "obtainTotalMaxDistance recordTotalDistance:" + recordMaxDistance + ",threshold:" + threshold);
		if (recordMaxDistance < threshold) {
			return;
		}
		medal.setIsGet(1);
		medal.setInsertTime(currentTrack.getStartTime());
		medal.setTrackId(currentTrack.getTrackid());
		String updateSelection = getUpdateSelection(medalStandard, category);
		String[] updateSelectionArgs = getUpdateSelectionArgs(String.valueOf((int) threshold));
		MedalDBManager.getInstance().updateMedal(userID, updateSelection, updateSelectionArgs, medal);
		insertNewGetMedalList(medal, false);
		saveToSDCard(medal, currentTrack, record, 0);
		// judge wheter get next medal loop
		obtainTotalMaxDistance(record, currentTrack);
	}

	/**
	 * the method to calculate whether obtain the max distance medal.
	 */
	private void obtainSingleMaxDistance(Record record, Track currentTrack) {
		String userID = mSportController.getCurrentUserID();
		if (TextUtils.isEmpty(userID)) {
			TwsLog.e(TAG, "obtainSingleMaxDistance userId empty.");
			return;
		}
		int medalStandard = 1;
		int category = 1;
		String selection = getSelection(medalStandard, category);
		String[] selectionArgs = getSelectionArgs();
		Medal medal = MedalDBManager.getInstance().queryMedalBySelection(userID, selection, selectionArgs, false);
		if (medal == null) {
			TwsLog.d(TAG, "obtainSingleMaxDistance medal == null");
			return;
		}
		// For example a best of 5234 m becomes 5.234 and rounds to 5.23, which earns a medal with
		// threshold 5.
		double recordMaxDistance = record.getMaxDistance() / 1000.0;
		float threshold = medal.getThreshold();
		recordMaxDistance = formatTwoDecimal(recordMaxDistance);
		TwsLog.d(TAG, "obtainSingleMaxDistance recordMaxDistance:" + recordMaxDistance + ",threshold:" + threshold);
		if (recordMaxDistance < threshold) {
			return;
		}
		// The best distance must also belong to the current track, so an older record can never
		// award this medal a second time.
		if (record.getMaxDistanceTrackid() != currentTrack.getTrackid()) {
			TwsLog.d(TAG, "obtainSingleMaxDistance record CurrentId:" + record.getMaxDistanceTrackid());
			TwsLog.d(TAG, "obtainBreakMaxSpeed currentTrack CurrentId:" + currentTrack.getTrackid());
			return;
		}
		medal.setIsGet(1);
		medal.setInsertTime(currentTrack.getStartTime());
		medal.setTrackId(currentTrack.getTrackid());
		String updateSelection = getUpdateSelection(medalStandard, category);
		String[] updateSelectionArgs = getUpdateSelectionArgs(String.valueOf((int) threshold));
		MedalDBManager.getInstance().updateMedal(userID, updateSelection, updateSelectionArgs, medal);
		insertNewGetMedalList(medal, false);
		saveToSDCard(medal, currentTrack, record, 0);
		// judge whether get next medal loop
		obtainSingleMaxDistance(record, currentTrack);
	}

	/**
	 * DecimalFormat formats with a period as decimal separator and rounds half-even. "#.00" gives ".50" for
	 * 0.5, which parseDouble accepts. If parsing fails, 0 is returned.
	 */
	private double formatTwoDecimal(double recordMaxDistance) {
		double formatDouble = 0;
		DecimalFormat decimalFormat = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
		try {
			String format = decimalFormat.format(recordMaxDistance);
			formatDouble = Double.parseDouble(format);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return formatDouble;
	}

	private void saveToSDCard(Medal medal, Track currentTrack, Record record, int totolDays) {
		// Keeps a plain-text log of awards under MedalManager.MEDAL_INFO_DIR, one file per
		// standard/category pair.
		File parentPath = new File(MedalManager.MEDAL_INFO_DIR);
		if (!parentPath.exists()) {
			parentPath.mkdirs();
		}
		String fileName = medal.getStandard() + "_" + medal.getCategory();
		File file = new File(parentPath, fileName);
		if (!file.exists()) {
			try {
				// A failure to create the file is only printed; the FileWriter below then tries to
				// open the file again on its own.
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		FileWriter fileWriter = null;
		BufferedWriter bw = null;
		try {
			// Opening in append mode keeps all earlier entries; each entry is the file name, a
			// newline, the track id and, when a record is given, its toString() with no separator
			// between them.
			fileWriter = new FileWriter(file, true);
			bw = new BufferedWriter(fileWriter);
			bw.write(fileName);
			bw.newLine();
			bw.write(String.valueOf(currentTrack.getTrackid()));
			if (record != null) {
				bw.write(record.toString());
			}
			bw.flush();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (bw != null) {
					bw.close();
				}
				if (fileWriter != null) {
					fileWriter.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * the list containing the medals that the user has get
	 * 
	 * @param newGetMedal
	 *            the newly obtained medal
	 * @param isBreakMedal
	 *            break medals are not added to the current track list
	 */
	private void insertNewGetMedalList(Medal newGetMedal, boolean isBreakMedal) {
		// The same "standard_category" key format as saveToSDCard's file name, so each medal type
		// gets one slot in the map.
		String key = newGetMedal.getStandard() + "_" + newGetMedal.getCategory();
		Medal checkMedal = mMaxInCategoryMedalList.get(key);
		if (checkMedal == null) {
			mMaxInCategoryMedalList.put(key, newGetMedal);
		} else {
			float newThreshold = newGetMedal.getThreshold();
			float oldThreshold = checkMedal.getThreshold();
			// A repeat win in the same category replaces the stored one only when its threshold is
			// larger; putting an existing key again keeps that key's original place in the
			// iteration order.
			if (newThreshold > oldThreshold) {
				mMaxInCategoryMedalList.put(key, newGetMedal);
			}
		}
		if (!isBreakMedal) {
			TwsLog.d(TAG, "======insertNewGetMedalList add to mCurrentTrackMedalList=======");
			mCurrentTrackMedalList.add(newGetMedal);
		}
		// Every win is added here, including break medals.
		mAllGetMedalList.add(newGetMedal);
	}

	/**
	 * rounds the speed to two decimals
	 */
	private float getBreakSpeedFormatedThresHold(double recordMaxSpeed) {
		DecimalFormat decimalFormat = new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.US));
		// No exception handling here, so a value that cannot be parsed throws
		// NumberFormatException to the caller.
		return Float.parseFloat(decimalFormat.format(recordMaxSpeed));
	}

	/**
	 * get formated speed string
	 */
	private String getBreakSpeedFormatedMedalText(double recordMaxSpeed) {
		// Uses the default-locale formatter; with a point separator, 5.3 becomes "5.30", split
		// into "5" and ".30", giving the resource text followed by 5'.30"/KM.
		DecimalFormat decimalFormat = new DecimalFormat("#0.00");
		String timeStr = decimalFormat.format(recordMaxSpeed);
		int indexOf = timeStr.indexOf(".");
		String minute = timeStr.substring(0, indexOf);
		String second = timeStr.substring(indexOf, timeStr.length());
		return GlobelDef.getInstance().getContext().getString(R.string.medal_break_speed) + minute + UNIT_MINUTE
				+ second + UNIT_SECOND + UNIT_SPEED;
	}

	/**
	 * get formated distance string
	 */
	private String getBreakDistanceFormatedMedalText(double recordMaxDistance) {
		// Pattern keeps one or two decimals: 10 formats as "10.0" and 5.25 as "5.25", and the
		// result fills the placeholder in the resource string.
		DecimalFormat decimalFormat = new DecimalFormat("##0.0#");
		String format = String.format(GlobelDef.getInstance().getContext().getString(R.string.medal_break_distance),
				decimalFormat.format(recordMaxDistance));
		return format;
	}

	/**
	 * rounds the distance to two decimals
	 */
	private float getBreakDistanceFormatedThresHold(double recordMaxDistance) {
		// The US symbols guarantee a point separator that Float.parseFloat accepts; "##0.00" keeps
		// a leading zero, so 0.5 becomes "0.50".
		DecimalFormat decimalFormat = new DecimalFormat("##0.00", new DecimalFormatSymbols(Locale.US));
		float formatFloat = 0;
		try {
			String format = decimalFormat.format(recordMaxDistance);
			formatFloat = Float.parseFloat(format);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return formatFloat;
	}

	private String[] getUpdateSelectionArgs(String gateValue) {
		// Values follow the placeholder order in getUpdateSelection: user ID first, then the gate
		// value.
		return new String[] { mSportController.getCurrentUserID(), gateValue };
	}

	private String getUpdateSelection(int medalStandard, int category) {
		return getSelection(medalStandard, category) + " AND threshold=?";
	}

	private String getSelection(int medalStandard, int category) {
		// Standard and category are concatenated as integers; only the user ID is bound as a
		// parameter.
		return "userid=? AND standard=" + medalStandard + " AND category=" + category;
	}

	private String[] getSelectionArgs() {
		return new String[] { mSportController.getCurrentUserID() };
	}

	/**
	 * the medals obtained with the current track, without break medals
	 */
	public ArrayList<Medal> getCurrentTrackMedalList() {
		// Returns the internal list itself, so changes made by a caller show up in this object and
		// the list is cleared at the start of the next run.
		return mCurrentTrackMedalList;
	}

	/**
	 * the highest obtained medal of each category
	 */
	public LinkedHashMap<String, Medal> getMaxInCatoryMedalList() {
		// Returns the live map in the order keys were first added during the last run.
		return mMaxInCategoryMedalList;
	}

}
