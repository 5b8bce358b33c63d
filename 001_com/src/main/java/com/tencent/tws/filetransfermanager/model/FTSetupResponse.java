/*
 * Holds the reply to a file-transfer setup request as a JceStruct: message id, file name, an
 * offset, result and reason codes, task id and protocol version. writeTo and readFrom use tags 0
 * to 6 in the same order. Tags 0 to 4 must be present when reading. taskId and iJceVersion are
 * optional, so a reply that lacks them still decodes and keeps the values those fields already
 * hold. display and displaySimple print the same seven fields.
 */
package com.tencent.tws.filetransfermanager.model;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class FTSetupResponse extends JceStruct implements
		Cloneable {

	public FTSetupResponse() {
	}

	/**
	 * Leaves iJceVersion at the current FT_JCE_VERSION code, while the next constructor lets the
	 * caller set it.
	 */
	public FTSetupResponse(String msgId, String fileName, long offset, int result,
			int reason, long taskId) {
		this.msgId = msgId;
		this.fileName = fileName;
		this.offset = offset;
		this.result = result;
		this.reason = reason;
		this.taskId = taskId;
	}

	public FTSetupResponse(String msgId, String fileName, long offset, int result,
			int reason, long taskId, int iJceVersion) {
		this.msgId = msgId;
		this.fileName = fileName;
		this.offset = offset;
		this.result = result;
		this.reason = reason;
		this.taskId = taskId;
		this.iJceVersion = iJceVersion;
	}

	/**
	 * Empty by default, unlike the request, whose msgId starts with a fixed id. Tag 0 is required
	 * on read, so a decoded reply always replaces it.
	 */
	public String msgId = "";
	public String getMsgId() {
		return msgId;
	}

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}

	public String fileName = "";

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public long offset = 0L;

	public long getOffset() {
		return offset;
	}

	public void setOffset(long offset) {
		this.offset = offset;
	}

	public int result = 0;

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public int reason = 0;

	public int getReason() {
		return reason;
	}

	public void setReason(int reason) {
		this.reason = reason;
	}

	public long taskId = 0L;

	public long getTaskId() {
		return taskId;
	}

	public void setTaskId(long taskId) {
		this.taskId = taskId;
	}

	/**
	 * 当前JCE协议的版本标识。
	 */
    public int iJceVersion = FT_JCE_VERSION.VERSION_CODE.value();
    public int getIJceVersion() {
		return iJceVersion;
	}

	public void setIJceVersion(int iJceVersion) {
		this.iJceVersion = iJceVersion;
	}

	/**
	 * Compares the seven fields pairwise through JceUtil.equals, in tag order. A null argument
	 * gives false.
	 */
	public boolean equals(Object o) {
        if (null == o) {
            return false;
        }
        FTSetupResponse other = (FTSetupResponse) o;
        return JceUtil.equals(this.msgId, other.msgId)
                && JceUtil.equals(this.fileName,other.fileName)
                && JceUtil.equals(this.offset,other.offset)
                && JceUtil.equals(this.result,other.result)
                && JceUtil.equals(this.reason, other.reason)
                && JceUtil.equals(this.taskId, other.taskId)
                && JceUtil.equals(this.iJceVersion, other.iJceVersion);
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public String className() {
        return "model.FTSetupResponse";
    }

    public String fullClassName() {
        return "model.FTSetupResponse";
    }

    /**
     * Makes a shallow copy through Object.clone. The class implements Cloneable, so the catch
     * branch is not taken.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false; // impossible
        }
        return o;
    }

    /**
     * Writes all seven fields with no null checks. This differs from the request, which skips its
     * null dstFilePath and checksum.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(msgId, 0);
        _os.write(fileName, 1);
        _os.write(offset, 2);
        _os.write(result, 3);
        _os.write(reason, 4);
        _os.write(taskId,5);
        _os.write(iJceVersion, 6);
    }


    /**
     * Tags 5 and 6 are optional, so a reply missing them keeps taskId and iJceVersion as they
     * were. The other five tags are required.
     */
    public void readFrom(JceInputStream _is) {
        this.msgId = _is.readString(0, true);
        this.fileName = _is.readString(1, true);
        this.offset = _is.read(this.offset, 2, true);
        this.result = _is.read(this.result, 3, true);
        this.reason = _is.read(this.reason, 4, true);
        this.taskId = _is.read(this.taskId, 5, false);
        this.iJceVersion = _is.read(this.iJceVersion, 6, false);
    }

    static int cache_result = 0;
    static int cache_iJceVersion = 0;

    public void display(StringBuilder _out, int _l) {
        JceDisplayer _ds = new JceDisplayer(_out, _l);
        
        _ds.display(this.msgId, "msgId");
        _ds.display(this.fileName, "fileName");
        _ds.display(this.offset, "offset");
        _ds.display(this.result, "result");
        _ds.display(this.reason, "reason");
        _ds.display(this.taskId, "taskId");
        _ds.display(this.iJceVersion, "iJceVersion");
    }
    
    /**
     * The last value passes false, so no separator is printed after iJceVersion.
     */
    public void displaySimple(StringBuilder _out, int _l) {
        JceDisplayer _ds = new JceDisplayer(_out, _l);
        _ds.displaySimple(this.msgId, true);
        _ds.displaySimple(this.fileName, true);
        _ds.displaySimple(this.offset, true);
        _ds.displaySimple(this.result, true);
        _ds.displaySimple(this.reason, true);
        _ds.displaySimple(this.taskId, true);
        _ds.displaySimple(this.iJceVersion, false);
    }

}
