/*
 * Holds the fields of a weather request and turns them into and out of the JCE tagged binary
 * format. writeTo writes each field under a fixed tag from 0 to 7, and readFrom reads the same
 * tags back, so both methods and the peer's definition must agree on every tag number and type.
 * readFrom depends on two static template objects that it creates on first use and shares across
 * all instances; they tell the stream what type to build for the byte array and for the nested
 * UserInfo. display and displaySimple write the same eight fields, in tag order, into a
 * StringBuilder the caller supplies.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 天气请求
 */
public final class WeatherReq extends JceStruct implements Cloneable
{
    /**
     * guid
     */
    public byte[] sGUID = null;

    /**
     * 预测几天的天气
     */
    public int nCountDay = 5;

    /**
     * 城市名
     */
    public String sCityStr = "";

    /**
     * 用户信息
     */
    public UserInfo stUserInfo = null;

    /**
     * 经度
     */
    public String sInfoLongitude = "";

    /**
     * 纬度
     */
    public String sInfoLatitude = "";

    /**
     * 是否需要英文
     */
    public int iNeedEn = 0;

    /**
     * 经纬度对应的区县
     */
    public String sDistrict = "";

    public WeatherReq()
    {
    }

    /**
     * Assigns every argument directly, with no null checks. A null string, array or UserInfo
     * argument makes writeTo leave that tag out, while the two int fields are still written.
     */
    public WeatherReq(byte[] sGUID, int nCountDay, String sCityStr, UserInfo stUserInfo, String sInfoLongitude, String sInfoLatitude, int iNeedEn, String sDistrict)
    {
        this.sGUID = sGUID;
        this.nCountDay = nCountDay;
        this.sCityStr = sCityStr;
        this.stUserInfo = stUserInfo;
        this.sInfoLongitude = sInfoLongitude;
        this.sInfoLatitude = sInfoLatitude;
        this.iNeedEn = iNeedEn;
        this.sDistrict = sDistrict;
    }

    public byte[] getSGUID()
    {
        return sGUID;
    }

    public void setSGUID( byte[] sGUID )
    {
        this.sGUID = sGUID;
    }

    public int getNCountDay()
    {
        return nCountDay;
    }

    public void setNCountDay( int nCountDay )
    {
        this.nCountDay = nCountDay;
    }

    public String getSCityStr()
    {
        return sCityStr;
    }

    public void setSCityStr( String sCityStr )
    {
        this.sCityStr = sCityStr;
    }

    public UserInfo getStUserInfo()
    {
        return stUserInfo;
    }

    public void setStUserInfo( UserInfo stUserInfo )
    {
        this.stUserInfo = stUserInfo;
    }

    public String getSInfoLongitude()
    {
        return sInfoLongitude;
    }

    public void setSInfoLongitude( String sInfoLongitude )
    {
        this.sInfoLongitude = sInfoLongitude;
    }

    public String getSInfoLatitude()
    {
        return sInfoLatitude;
    }

    public void setSInfoLatitude( String sInfoLatitude )
    {
        this.sInfoLatitude = sInfoLatitude;
    }

    public int getINeedEn()
    {
        return iNeedEn;
    }

    public void setINeedEn( int iNeedEn )
    {
        this.iNeedEn = iNeedEn;
    }

    public String getSDistrict()
    {
        return sDistrict;
    }

    public void setSDistrict( String sDistrict )
    {
        this.sDistrict = sDistrict;
    }

    @Override
    public boolean equals( Object o )
    {
        if ( o == null )
        {
            return false;
        }

        WeatherReq t = (WeatherReq) o;
        return ( JceUtil.equals( sGUID, t.sGUID ) )
                && ( JceUtil.equals( nCountDay, t.nCountDay ) )
                && ( JceUtil.equals( sCityStr, t.sCityStr ) )
                && ( JceUtil.equals( stUserInfo, t.stUserInfo ) )
                && ( JceUtil.equals( sInfoLongitude, t.sInfoLongitude ) )
                && ( JceUtil.equals( sInfoLatitude, t.sInfoLatitude ) )
                && ( JceUtil.equals( iNeedEn, t.iNeedEn ) )
                && ( JceUtil.equals( sDistrict, t.sDistrict ) );
    }

    @Override
    public int hashCode()
    {
        try
        {
            throw new Exception( "Need define key first!" );
        }
        catch ( Exception e )
        {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public Object clone()
    {
        Object o = null;
        try
        {
            o = super.clone();
        }
        catch ( CloneNotSupportedException ex )
        {
            assert false;
        }
        return o;
    }

    public String className()
    {
        return "TRom.WeatherReq";
    }

    public String fullClassName()
    {
        return "TRom.WeatherReq";
    }

    @Override
    public void writeTo( JceOutputStream _os )
    {
        // Null byte array, string and struct fields are skipped rather than written, so a reader
        // sees the tag as absent. The int fields at tags 1 and 6 have no such guard and are always
        // written.
        if ( null != sGUID )
        {
            _os.write( sGUID, 0 );
        }
        _os.write( nCountDay, 1 );
        if ( null != sCityStr )
        {
            _os.write( sCityStr, 2 );
        }
        if ( null != stUserInfo )
        {
            _os.write( stUserInfo, 3 );
        }
        if ( null != sInfoLongitude )
        {
            _os.write( sInfoLongitude, 4 );
        }
        if ( null != sInfoLatitude )
        {
            _os.write( sInfoLatitude, 5 );
        }
        _os.write( iNeedEn, 6 );
        if ( null != sDistrict )
        {
            _os.write( sDistrict, 7 );
        }
    }

    @Override
    public void display( StringBuilder _os, int _level )
    {
        JceDisplayer _ds = new JceDisplayer( _os, _level );
        _ds.display( sGUID, "sGUID" );
        _ds.display( nCountDay, "nCountDay" );
        _ds.display( sCityStr, "sCityStr" );
        _ds.display( stUserInfo, "stUserInfo" );
        _ds.display( sInfoLongitude, "sInfoLongitude" );
        _ds.display( sInfoLatitude, "sInfoLatitude" );
        _ds.display( iNeedEn, "iNeedEn" );
        _ds.display( sDistrict, "sDistrict" );
    }

    @Override
    public void displaySimple( StringBuilder _os, int _level )
    {
        JceDisplayer _ds = new JceDisplayer( _os, _level );
        // Every call but the last passes true, which marks that more fields follow. sDistrict, the
        // final tag, passes false.
        _ds.displaySimple( sGUID, true );
        _ds.displaySimple( nCountDay, true );
        _ds.displaySimple( sCityStr, true );
        _ds.displaySimple( stUserInfo, true );
        _ds.displaySimple( sInfoLongitude, true );
        _ds.displaySimple( sInfoLatitude, true );
        _ds.displaySimple( iNeedEn, true );
        _ds.displaySimple( sDistrict, false );
    }

    @Override
    public void readFrom( JceInputStream _is )
    {
        // The one-byte array serves only as a type template for the stream's byte-array read. It
        // is built once and kept in a static field that every WeatherReq shares.
        if ( null == cache_sGUID )
        {
            cache_sGUID = new byte[1];
            cache_sGUID[0] = (byte)0;
        }
        // Every read passes false as the required flag, so a missing tag does not stop decoding.
        // For the int reads, the current field value is passed in as the fallback, so nCountDay
        // keeps its default of 5 when tag 1 is absent.
        sGUID = _is.read( cache_sGUID, 0, false );
        nCountDay = _is.read( nCountDay, 1, false );
        sCityStr = _is.readString( 2, false );
        // Uses the same lazy template pattern for the nested struct: the stream is given an empty
        // UserInfo so it knows what type to decode tag 3 into, and the result is cast back.
        if ( null == cache_stUserInfo )
        {
            cache_stUserInfo = new UserInfo();
        }
        stUserInfo = (UserInfo) _is.read( cache_stUserInfo, 3, false );
        sInfoLongitude = _is.readString( 4, false );
        sInfoLatitude = _is.readString( 5, false );
        iNeedEn = _is.read( iNeedEn, 6, false );
        sDistrict = _is.readString( 7, false );
    }

    /**
     * Static templates used only by readFrom. They start null and are filled in on the first
     * decode.
     */
    static byte[] cache_sGUID;
    static UserInfo cache_stUserInfo;
}
