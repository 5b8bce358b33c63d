/*
 * Holds the parameters of a file-transfer setup request as a JceStruct: task and transaction ids,
 * file name and size, source and destination paths, checksum, an auto-transfer flag, a size
 * multiplier and a protocol version. writeTo and readFrom handle the fields under tags 0 to 10 in
 * the same ascending order, so each field's tag must match on both sides. Tags 0 to 5 are required
 * when reading, and tags 6 to 10 are optional. display and displaySimple print the same eleven
 * fields for logging.
 */
package com.tencent.tws.filetransfermanager.model;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class FTSetupRequest extends JceStruct implements
		Cloneable {

	public FTSetupRequest() {
	}

	/**
	 * Sets seven fields and leaves msgId, autoTransferWhenConnected, timesOfFileSizeRequired and
	 * iJceVersion at the defaults given in their declarations.
	 */
	public FTSetupRequest(long taskId,int transactionId, String fileName, long fileSize,
			String srcFilePath, String dstFilePath, String checksum) {
		this.taskId = taskId;
		this.transactionId = transactionId;
		this.fileName = fileName;
		this.fileSize = fileSize;
		this.srcFilePath = srcFilePath;
		this.dstFilePath = dstFilePath;
		this.checksum = checksum;
	}

	/**
	 * Sets all eleven fields, so the caller supplies the message id and protocol version instead
	 * of keeping the declared defaults.
	 */
	public FTSetupRequest(String msgId, long taskId, int transactionId, String fileName, long fileSize,
			String srcFilePath, String dstFilePath, String checksum,
			boolean autoTransferWhenConnected, float timesOfFileSizeRequired,
			int iJceVersion) {
		this.msgId = msgId;
		this.taskId = taskId;
		this.transactionId = transactionId;
		this.fileName = fileName;
		this.fileSize = fileSize;
		this.srcFilePath = srcFilePath;
		this.dstFilePath = dstFilePath;
		this.checksum = checksum;
		this.autoTransferWhenConnected = autoTransferWhenConnected;
		this.timesOfFileSizeRequired = timesOfFileSizeRequired;
		this.iJceVersion = iJceVersion;
	}

	/**
	 * Has a fixed request id by default. readFrom replaces it with whatever tag 0 carries, and tag
	 * 0 is required.
	 */
	public String msgId = "filetransfer-setup-req";
	public String getMsgId() {
		return msgId;
	}

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}

	public long taskId = 0L;

	public long getTaskId() {
		return taskId;
	}

	public void setTaskId(long taskId) {
		this.taskId = taskId;
	}

	public int transactionId = 0;

	public int getTransactionId() {
		return transactionId;
	}

	public void setTransactionId(int transactionId) {
		this.transactionId = transactionId;
	}
	
	public String fileName = "";

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public long fileSize = 0L;
	public long getFileSize() {
		return fileSize;
	}

	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}

	public String srcFilePath = "";

	public String getSrcFilePath() {
		return srcFilePath;
	}

	public void setSrcFilePath(String srcFilePath) {
		this.srcFilePath = srcFilePath;
	}

	public String dstFilePath = "";
	public String getDstFilePath() {
		return dstFilePath;
	}

	public void setDstFilePath(String dstFilePath) {
		this.dstFilePath = dstFilePath;
	}

	public String checksum = "";

	public String getChecksum() {
		return checksum;
	}

	public void setChecksum(String checksum) {
		this.checksum = checksum;
	}

	/**
	 * Defaults to true and travels as optional tag 8, so a message without that tag leaves it at
	 * its current value.
	 */
	public boolean autoTransferWhenConnected = true;
	public boolean getAutoTransferWhenConnected() {
		return autoTransferWhenConnected;
	}

	public void setAutoTransferWhenConnected(boolean autoTransferWhenConnected) {
		this.autoTransferWhenConnected = autoTransferWhenConnected;
	}

	/**
	 * Defaults to 1.5 and travels as optional tag 9. Nothing in this class applies it to fileSize.
	 */
	public float timesOfFileSizeRequired = 1.5F;
	public float getTimesOfFileSizeRequired(){
		return timesOfFileSizeRequired;
	}
	
	public void setTimesOfFileSizeRequired(float timesOfFileSizeRequired){
		this.timesOfFileSizeRequired = timesOfFileSizeRequired;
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
	 * Compares all eleven fields pairwise through JceUtil.equals, in tag order. A null argument
	 * gives false.
	 */
	public boolean equals(Object o) {
        if (null == o) {
            return false;
        }
        FTSetupRequest other = (FTSetupRequest) o;
        return JceUtil.equals(this.msgId, other.msgId) && JceUtil.equals(this.taskId,other.taskId)
                && JceUtil.equals(this.transactionId,other.transactionId)
                && JceUtil.equals(this.fileName,other.fileName)
                && JceUtil.equals(this.fileSize, other.fileSize)
                && JceUtil.equals(this.srcFilePath, other.srcFilePath)
                && JceUtil.equals(this.dstFilePath, other.dstFilePath)
                && JceUtil.equals(this.checksum, other.checksum)
                && JceUtil.equals(this.autoTransferWhenConnected, other.autoTransferWhenConnected)
                && JceUtil.equals(this.timesOfFileSizeRequired, other.timesOfFileSizeRequired)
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

    /**
     * Both name methods return the same short string, with no package prefix.
     */
    public String className() {
        return "model.FTSetupRequest";
    }

    public String fullClassName() {
        return "model.FTSetupRequest";
    }

    /**
     * Makes a shallow copy through Object.clone. The class implements Cloneable, so the catch
     * branch is not taken. The String fields of the copy refer to the same immutable objects.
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
     * Writes the tags in ascending order, 0 through 10. dstFilePath and checksum are skipped when
     * null, which matches their optional reads at tags 6 and 7. The other strings are written
     * whether or not they are null.
     */
    public void writeTo(JceOutputStream _os) {
    	_os.write(msgId, 0);

    	_os.write(taskId, 1);
    	_os.write(transactionId, 2);
    	_os.write(fileName, 3);
    	_os.write(fileSize, 4);
    	_os.write(srcFilePath, 5);
        
        if (null != dstFilePath) {
            _os.write(dstFilePath, 6);
        }
        if (null != checksum) {
            _os.write(checksum, 7);
        }
        _os.write(autoTransferWhenConnected, 8);
        _os.write(timesOfFileSizeRequired, 9);
        _os.write(iJceVersion, 10);
    }


    /**
     * The primitive reads pass the current field value as the default. When an optional tag is
     * absent, that value comes back unchanged. For example, a message without tag 8 leaves
     * autoTransferWhenConnected at true on a fresh object.
     */
    public void readFrom(JceInputStream _is) {
    	this.msgId = _is.readString(0, true);
    	
    	this.taskId = _is.read(taskId,1, true);
        this.transactionId = _is.read(transactionId, 2, true);
        this.fileName = _is.readString(3, true);
        this.fileSize = _is.read(fileSize, 4, true);
        this.srcFilePath = _is.readString(5, true);
        this.dstFilePath = _is.readString(6, false);
        this.checksum = _is.readString(7, false);
        this.autoTransferWhenConnected = _is.read(autoTransferWhenConnected, 8, false);
        this.timesOfFileSizeRequired = _is.read(timesOfFileSizeRequired, 9, false);
        this.iJceVersion = _is.read(iJceVersion, 10, false);
    }

    static int cache_iJceVersion = 0;

    /**
     * Writes each field with its label through JceDisplayer, at the nesting level _l.
     */
    public void display(StringBuilder _out, int _l) {
        JceDisplayer _ds = new JceDisplayer(_out, _l);
        
        _ds.display(this.msgId, "msgId");
        
        _ds.display(this.taskId, "taskId");
        _ds.display(this.transactionId, "transactionId");
        _ds.display(this.fileName, "fileName");
        _ds.display(this.fileSize, "fileSize");
        _ds.display(this.srcFilePath, "srcFilePath");
        _ds.display(this.dstFilePath, "dstFilePath");
        _ds.display(this.checksum, "checksum");
        _ds.display(this.autoTransferWhenConnected, "autoTransferWhenConnected");
        _ds.display(this.timesOfFileSizeRequired,"timesOfFileSizeRequired");
        _ds.display(this.iJceVersion, "iJceVersion");
    }
    
    /**
     * Prints the same fields without labels. The final call passes false, so no separator follows
     * the last value.
     */
    public void displaySimple(StringBuilder _out, int _l) {
        JceDisplayer _ds = new JceDisplayer(_out, _l);
        _ds.displaySimple(this.msgId, true);
        _ds.displaySimple(this.taskId, true);
        _ds.displaySimple(this.transactionId, true);
        _ds.displaySimple(this.fileName, true);
        _ds.displaySimple(this.fileSize, true);
        _ds.displaySimple(this.srcFilePath, true);
        _ds.displaySimple(this.dstFilePath, true);
        _ds.displaySimple(this.checksum, true);
        _ds.displaySimple(this.autoTransferWhenConnected, true);
        _ds.displaySimple(this.timesOfFileSizeRequired, true);
        _ds.displaySimple(this.iJceVersion, false);
    }

}
