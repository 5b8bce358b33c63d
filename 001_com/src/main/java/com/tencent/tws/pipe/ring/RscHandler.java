/*
 * Drives one BLE GATT service on the ring for the client module. Outgoing requests are public
 * methods that wrap a characteristic UUID, plus a payload for writes, in a Command, ReadRequest,
 * SubRequest or UnSubRequest and add it to bleClientModule's queue. Incoming values arrive in
 * handleCharacteristic, which picks a private handler by characteristic UUID. Every handler except
 * onGetFindPhone wraps the raw value with Util.creatTwsMsg under a fixed type code and posts it as
 * a C_ON_GET_DATA Message, with arg1 set to 1, to the BleInfoManager command handler.
 */
package com.tencent.tws.pipe.ring;

import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Message;

import com.tencent.tws.pipe.ios.BleInfoManager;
import com.tencent.tws.pipe.ios.BleTool;
import com.tencent.tws.pipe.ios.IosConstant;
import com.tencent.tws.pipe.ios.framework.BleDataPack;
import com.tencent.tws.pipe.ios.framework.ClientServiceHandler;
import com.tencent.tws.pipe.ios.framework.Command;
import com.tencent.tws.pipe.ios.framework.IBleClientModule;
import com.tencent.tws.pipe.ios.framework.ReadRequest;
import com.tencent.tws.pipe.ios.framework.SubRequest;
import com.tencent.tws.pipe.ios.framework.UnSubRequest;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

import qrom.component.log.QRomLog;

public class RscHandler extends ClientServiceHandler {
    private final static String TAG = RscHandler.class.getSimpleName();
    /**
     * Built by Util.getDefaultUUIDString from a short form; every request this class queues
     * targets this service.
     */
    public static final UUID SERVICE_UUID = UUID.fromString(Util.getDefaultUUIDString("1814"));

    /**
     * Characteristic UUIDs are kept as strings and matched case-insensitively in
     * handleCharacteristic.
     */
    private static String USER_DATA_UUID = Util.getDefaultUUIDString("1523");
    private static String TIME_UUID = Util.getDefaultUUIDString("1524");
    private static String RSC_MEASURE_UUID = Util.getDefaultUUIDString("2A53");
    private static String RSC_MEASURE_LAST_UUID = Util.getDefaultUUIDString("1525");
    
    /**
     * The phone and message characteristics are only written; handleCharacteristic has no branch
     * for them.
     */
    private static String RSC_PHONE_UUID = Util.getDefaultUUIDString("1526");
    private static String RSC_ALARM_UUID = Util.getDefaultUUIDString("1527");
    private static String RSC_MESSAGE_UUID = Util.getDefaultUUIDString("1528");
    private static String RSC_FIND_PHONE_UUID = Util.getDefaultUUIDString("1529");

    
    private static String BIND_PHONE_UUID = Util.getDefaultUUIDString("1531");
    private static String BIND_HISTORY_DATA_UUID = Util.getDefaultUUIDString("1532");
    private static String SWITCH_CONTROLL_UUID = Util.getDefaultUUIDString("1533");

    public RscHandler(IBleClientModule bleClientModule) {
        super(bleClientModule);
    }

    @Override
    public UUID getServiceUUID() {
        return SERVICE_UUID;
    }

    @Override
    public List<String> getCharacteristicsToSubscribe() {
        List<String> result = new ArrayList<String>();
        result.add(BIND_PHONE_UUID);
        result.add(BIND_HISTORY_DATA_UUID);
        return result;
    }

    @Override
    public boolean canHandleCharacteristic(BluetoothGattCharacteristic c) {
        // Accepts every characteristic; a UUID with no branch in handleCharacteristic is only
        // logged.
        return true;
    }

    @Override
    public int getHandleId() {
        return 50;
    }

    @Override
    public void sendBleDataPack(BleDataPack dataPack) {

    }

    @Override
    public void handleCharacteristic(BluetoothGattCharacteristic c) {
        byte[] value = c.getValue();
        QRomLog.d(TAG, "handleCharacteristic:packet:" + BleTool.getString(value));

        String uuid = c.getUuid().toString().toLowerCase();
        // Each known UUID goes to exactly one handler, and the receiver tells results apart by the
        // type code each handler attaches.
        if (uuid.equalsIgnoreCase(USER_DATA_UUID)) {
            onGetUserData(c);
        } else if (uuid.equalsIgnoreCase(RSC_MEASURE_UUID)) {
            // The live measurement and the stored last measurement share one handler; the flag
            // chooses the type code.
            onGetRscData(c,true);
        } else if (uuid.equalsIgnoreCase(RSC_MEASURE_LAST_UUID)) {   
        	onGetRscData(c,false);
        } else if (uuid.equalsIgnoreCase(RSC_ALARM_UUID)) {
            onGetAlarm(c);
        } else if (uuid.equalsIgnoreCase(RSC_FIND_PHONE_UUID)) {
            onGetFindPhone(c);
        } else if (uuid.equalsIgnoreCase(TIME_UUID)) {
            onGetTime(c);
        } else if (uuid.equalsIgnoreCase(BIND_PHONE_UUID)) {
            onGetBindData(c);
        } else if (uuid.equalsIgnoreCase(SWITCH_CONTROLL_UUID)) {
            onGetSwitchControllData(c);
        } else if (uuid.equalsIgnoreCase(BIND_HISTORY_DATA_UUID)) {
        	onGetHistoryData(c);
        } 
    }
    
    private void onGetHistoryData(BluetoothGattCharacteristic c){
    	QRomLog.d(TAG, "onGetHistoryData");
    	// History values are tagged 10031.
    	byte[] twsMsg = Util.creatTwsMsg(10031,c.getValue());
        Message msg = new Message();
        msg.what = IosConstant.C_ON_GET_DATA;
        msg.arg1 = 1;
        msg.obj = twsMsg;
        BleInfoManager.getInstance().getCommandHandler().sendMessage(msg);
    }
    

    private void onGetSwitchControllData(BluetoothGattCharacteristic c) {
        QRomLog.d(TAG, "onGetSwitchControllData");
        // Switch state is tagged 10029; RingUtil.getSwitchControll reads bits 0 to 2 of such a
        // payload.
        byte[] twsMsg = Util.creatTwsMsg(10029,c.getValue());
        Message msg = new Message();
        msg.what = IosConstant.C_ON_GET_DATA;
        msg.arg1 = 1;
        msg.obj = twsMsg;
        BleInfoManager.getInstance().getCommandHandler().sendMessage(msg);
    }

    private void onGetBindData(BluetoothGattCharacteristic c){
    	QRomLog.d(TAG, "onGetBindData");
    	// Bind replies are tagged 10024; RingUtil.getBindResult treats a first byte of 0 as
    	// success.
    	byte[] twsMsg = Util.creatTwsMsg(10024,c.getValue());
        Message msg = new Message();
        msg.what = IosConstant.C_ON_GET_DATA;
        msg.arg1 = 1;
        msg.obj = twsMsg;
        BleInfoManager.getInstance().getCommandHandler().sendMessage(msg);
    }

    private void onGetAlarm(BluetoothGattCharacteristic c) {
        QRomLog.d(TAG, "onGetAlarm");
        // Alarm values are tagged 10012; RingUtil.getAlarm decodes 5 bytes per alarm.
        byte[] twsMsg = Util.creatTwsMsg(10012,c.getValue());
        Message msg = new Message();
        msg.what = IosConstant.C_ON_GET_DATA;
        msg.arg1 = 1;
        msg.obj = twsMsg;
        BleInfoManager.getInstance().getCommandHandler().sendMessage(msg);
    }

    private void onGetTime(BluetoothGattCharacteristic c) {
        QRomLog.d(TAG, "onGetTime");
        // Time values are tagged 10005, in the 7-byte layout writeSysTime sends.
        byte[] twsMsg = Util.creatTwsMsg(10005,c.getValue());
        Message msg = new Message();
        msg.what = IosConstant.C_ON_GET_DATA;
        msg.arg1 = 1;
        msg.obj = twsMsg;
        BleInfoManager.getInstance().getCommandHandler().sendMessage(msg);
    }

    private void onGetFindPhone(BluetoothGattCharacteristic c) {
        QRomLog.d(TAG, "onGetFindPhone");
        // Unlike the other handlers, this posts no message; an empty value throws here.
        byte value = c.getValue()[0];
    }
    
    public void openFindPhone(){
    	QRomLog.d(TAG, "openFindPhone");
    	// Writes the two bytes 01 00 to the find-phone characteristic.
    	byte[] value = new byte[2];
    	value[0] = (byte)1;
    	value[1] = (byte)0;
        Command command = new Command(SERVICE_UUID, RSC_FIND_PHONE_UUID, value);
        bleClientModule.addCommandToQueue(command);
    }
    
    private void onGetRscData(BluetoothGattCharacteristic c,boolean isLive) {
        QRomLog.d(TAG, "onGetRscData");
        // Live readings get 10006 and the stored last reading 10008, so a receiver can tell them
        // apart.
        int type = isLive ? 10006 : 10008;
        byte[] twsMsg = Util.creatTwsMsg(type,c.getValue());
        Message msg = new Message();
        msg.what = IosConstant.C_ON_GET_DATA;
        msg.arg1 = 1;
        msg.obj = twsMsg;
        BleInfoManager.getInstance().getCommandHandler().sendMessage(msg);
    }
    
	public void writeSysTime() {
	    QRomLog.d(TAG, "writeSysTime");
	    // Calendar.getInstance gives the current time in the default time zone, so the ring is set
	    // to the phone's local time.
	    Calendar calendar = Calendar.getInstance();
	    int year = calendar.get(Calendar.YEAR);
	    // Calendar.MONTH is zero-based, so one is added to send January as 1.
	    int month = calendar.get(Calendar.MONTH) + 1;
	    int day = calendar.get(Calendar.DAY_OF_MONTH);
	    int hour = calendar.get(Calendar.HOUR_OF_DAY);
	    int mintue = calendar.get(Calendar.MINUTE);
	    int second = calendar.get(Calendar.SECOND);
	    
	    byte[] date = new byte[7];
	    // Year goes low byte first: a year of 0x07D0 is sent as D0 then 07, matching the offsets
	    // RingUtil.getRingTime reads.
	    date[0] = (byte) (year & 0xff);
	    date[1] = (byte) (year >> 8 & 0xff);
	    date[2] = (byte) month;
	    date[3] = (byte) day;
	    date[4] = (byte) hour;
	    date[5] = (byte) mintue;
	    date[6] = (byte) second;
	    Command command = new Command(SERVICE_UUID, TIME_UUID, date);
	    bleClientModule.addCommandToQueue(command);
	}
    

    private void onGetUserData(BluetoothGattCharacteristic c) {
        QRomLog.d(TAG, "onGetUserData");
        // User data values are tagged 10001, in the layout RingUtil.getUserData reads.
        byte[] twsMsg = Util.creatTwsMsg(10001,c.getValue());
        Message msg = new Message();
        msg.what = IosConstant.C_ON_GET_DATA;
        msg.arg1 = 1;
        msg.obj = twsMsg;
        BleInfoManager.getInstance().getCommandHandler().sendMessage(msg);
    }

    public void notifyQQ() {
        QRomLog.d(TAG, "notifyQQ");
        // Writes the single byte 01 to the message characteristic; notifyWeixin sends 02, and
        // setMsgState sends any value.
        byte[] MsgState = { 0x01 };
        Command command = new Command(SERVICE_UUID, RSC_MESSAGE_UUID, MsgState);
        bleClientModule.addCommandToQueue(command);
    }

    public void notifyWeixin() {
        QRomLog.d(TAG, "notifyWeixin");
        byte[] MsgState = { 0x02 };
        Command command = new Command(SERVICE_UUID, RSC_MESSAGE_UUID, MsgState);
        bleClientModule.addCommandToQueue(command);
    }
    
    public void notifyNewCall(String phone){
    	QRomLog.d(TAG, "notifyNewCall:" + phone);
    	// Builds the same 20-byte buffer as RingUtil.getNotifyNewCall, with header 01 00 and the
    	// number cut to 18 bytes, then writes it to the phone characteristic.
    	byte[] data = new byte[20];
    	data[0] = 0x01;
    	data[1] = 0x00;
    	byte[] phonedata = phone.getBytes();
    	if(phonedata.length < 18){
    		System.arraycopy(phonedata, 0, data, 2, phonedata.length);
    	}else{
    		System.arraycopy(phonedata, 0, data, 2, 18);
    	}
    	
    	Command command = new Command(SERVICE_UUID, RSC_PHONE_UUID, data);
        bleClientModule.addCommandToQueue(command);
    }

    @Override
    public void handleDescriptorWrite(String uuid) {
        super.handleDescriptorWrite(uuid);
    }
    
    public void readUserData(){
    	QRomLog.d(TAG, "readUserData");
    	// Asks the ring for its stored user data; writeUserData writes the 7-byte form
    	// RingUtil.getUserByte builds.
    	ReadRequest request = new ReadRequest(SERVICE_UUID, USER_DATA_UUID);
        bleClientModule.addCommandToQueue(request);
    }

    public void writeUserData(byte[] userdata) {
        QRomLog.d(TAG, "writeUserData");
        Command command = new Command(SERVICE_UUID, USER_DATA_UUID, userdata);
        bleClientModule.addCommandToQueue(command);
    }

    public void readTime() {
        QRomLog.d(TAG, "readTime");
        ReadRequest request = new ReadRequest(SERVICE_UUID, TIME_UUID);
        bleClientModule.addCommandToQueue(request);
    }

    public void readSport() {
        ReadRequest request = new ReadRequest(SERVICE_UUID, RSC_MEASURE_UUID);
        bleClientModule.addCommandToQueue(request);
    }
    
    public void readLastSport() {
        ReadRequest request = new ReadRequest(SERVICE_UUID, RSC_MEASURE_LAST_UUID);
        bleClientModule.addCommandToQueue(request);
    }
    
    public void setPhoneState(byte[] data){
        // Writes the buffer unchanged, such as one from RingUtil's three call-notice builders.
        Command command = new Command(SERVICE_UUID, RSC_PHONE_UUID, data);
        bleClientModule.addCommandToQueue(command);
    }

    public void setAlarm(byte[] data) {
        // RingUtil.getAlarmInfo produces this 5-bytes-per-alarm form, in list order.
        Command command = new Command(SERVICE_UUID, RSC_ALARM_UUID, data);
        bleClientModule.addCommandToQueue(command);
    }

    public void readAlarm() {
        // Values on this characteristic are forwarded by onGetAlarm under 10012.
        ReadRequest request = new ReadRequest(SERVICE_UUID, RSC_ALARM_UUID);
        bleClientModule.addCommandToQueue(request);
    }
    
    public void setMsgState(byte[] value) {
        Command command = new Command(SERVICE_UUID, RSC_MESSAGE_UUID, value);
        bleClientModule.addCommandToQueue(command);
    }

    public void closeSportStatusListen() {
        // Undoes openSportStatusListen on the same live measurement characteristic.
        UnSubRequest request = new UnSubRequest(SERVICE_UUID, RSC_MEASURE_UUID);
        bleClientModule.addCommandToQueue(request);
    }

    public void openSportStatusListen() {
        // Subscribes to the live measurement characteristic, whose values handleCharacteristic
        // forwards as 10006.
        SubRequest request = new SubRequest(SERVICE_UUID, RSC_MEASURE_UUID);
        bleClientModule.addCommandToQueue(request);
    }
    
    public void sendBindData(byte[] value){
    	// RingUtil.getBindData and getUnBindData build the 5-byte form, differing only in the last
    	// byte.
    	Command command = new Command(SERVICE_UUID, BIND_PHONE_UUID, value);
        bleClientModule.addCommandToQueue(command);
    }
    
    public void getHistoryData(byte[] value){
    	// RingUtil.getRscHistory builds the one-byte request, with type in the high nibble and
    	// time in the low nibble.
    	Command command = new Command(SERVICE_UUID, BIND_HISTORY_DATA_UUID, value);
        bleClientModule.addCommandToQueue(command);
    }
    
    public void writeSwitchController(byte[] value){
    	// The switch byte holds auto heart rate in bit 0, hand screen in bit 1 and wrist detection
    	// in bit 2, as RingUtil.getSwitchControll reads it.
    	Command command = new Command(SERVICE_UUID, SWITCH_CONTROLL_UUID, value);
        bleClientModule.addCommandToQueue(command);
    }
    public void getSwitchController(){
    	// Values on the switch characteristic are forwarded under 10029 by
    	// onGetSwitchControllData.
    	ReadRequest request = new ReadRequest(SERVICE_UUID, SWITCH_CONTROLL_UUID);
        bleClientModule.addCommandToQueue(request);
    }

}
