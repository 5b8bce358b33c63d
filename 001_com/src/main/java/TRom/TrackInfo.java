package TRom;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * One run track's summary as sent to the watch inside RunningTrack.
 */
public final class TrackInfo extends JceStruct implements Cloneable {

	public String userid = "";
	public long trackid = 0L;
	public long startTime = 0L;
	public long endTime = 0L;
	public int year = 0;
	public int month = 0;
	public double distance = 0.0;
	public long duration = 0L;
	public int steps = 0;
	public int calories = 0;
	public double averageSpeed = 0.0;
	public int averageHeartRate = 0;
	public double averageAltitude = 0.0;
	public int indoor = 0;
	public int locationCount = 0;
	public double maxInspeed = 0.0;
	public int isDelete = 0;
	public int deliverStatus = 0;
	public int medalCount = 0;

	public String className() {
		return "TRom.TrackInfo";
	}

	public String fullClassName() {
		return "TRom.TrackInfo";
	}

	public TrackInfo() {
	}

	public TrackInfo(String userid, long trackid, long startTime, long endTime, int year, int month, double distance, long duration, int steps, int calories, double averageSpeed, int averageHeartRate, double averageAltitude, int indoor, int locationCount, double maxInspeed, int isDelete, int deliverStatus, int medalCount) {
		this.userid = userid;
		this.trackid = trackid;
		this.startTime = startTime;
		this.endTime = endTime;
		this.year = year;
		this.month = month;
		this.distance = distance;
		this.duration = duration;
		this.steps = steps;
		this.calories = calories;
		this.averageSpeed = averageSpeed;
		this.averageHeartRate = averageHeartRate;
		this.averageAltitude = averageAltitude;
		this.indoor = indoor;
		this.locationCount = locationCount;
		this.maxInspeed = maxInspeed;
		this.isDelete = isDelete;
		this.deliverStatus = deliverStatus;
		this.medalCount = medalCount;
	}

	public void writeTo(JceOutputStream _os) {
		if (null != userid) {
			_os.write(userid, 0);
		}
		_os.write(trackid, 1);
		_os.write(startTime, 2);
		_os.write(endTime, 3);
		_os.write(year, 4);
		_os.write(month, 5);
		_os.write(distance, 6);
		_os.write(duration, 7);
		_os.write(steps, 8);
		_os.write(calories, 9);
		_os.write(averageSpeed, 10);
		_os.write(averageHeartRate, 11);
		_os.write(averageAltitude, 12);
		_os.write(indoor, 13);
		_os.write(locationCount, 14);
		_os.write(maxInspeed, 15);
		_os.write(isDelete, 16);
		_os.write(deliverStatus, 17);
		_os.write(medalCount, 18);
	}

	public void readFrom(JceInputStream _is) {
		this.userid = _is.readString(0, false);
		this.trackid = _is.read(trackid, 1, false);
		this.startTime = _is.read(startTime, 2, false);
		this.endTime = _is.read(endTime, 3, false);
		this.year = _is.read(year, 4, false);
		this.month = _is.read(month, 5, false);
		this.distance = _is.read(distance, 6, false);
		this.duration = _is.read(duration, 7, false);
		this.steps = _is.read(steps, 8, false);
		this.calories = _is.read(calories, 9, false);
		this.averageSpeed = _is.read(averageSpeed, 10, false);
		this.averageHeartRate = _is.read(averageHeartRate, 11, false);
		this.averageAltitude = _is.read(averageAltitude, 12, false);
		this.indoor = _is.read(indoor, 13, false);
		this.locationCount = _is.read(locationCount, 14, false);
		this.maxInspeed = _is.read(maxInspeed, 15, false);
		this.isDelete = _is.read(isDelete, 16, false);
		this.deliverStatus = _is.read(deliverStatus, 17, false);
		this.medalCount = _is.read(medalCount, 18, false);
	}
}
