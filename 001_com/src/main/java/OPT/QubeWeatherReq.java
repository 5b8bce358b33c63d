package OPT;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * 天气请求
 */
public final class QubeWeatherReq extends JceStruct
{
    static UserInfo cache_stUserInfo = new UserInfo();
    static byte[] cache_sGUID = new byte[1];
    static byte[] cache_vLBSKeyData = new byte[1];
    static ArrayList<QubeLocation> cache_vQubeLocation;

    public UserInfo stUserInfo = null;
    public byte[] sGUID = null;
    public int nDayIndex = 0;
    public int nCountDay = 5;
    public String sLocalTime = "";
    public int iNeedEn = 0;
    public byte[] vLBSKeyData = null;
    public String sCityStr = "";
    public String sInfoLongitude = "";
    public String sInfoLatitude = "";
    public ArrayList<QubeLocation> vQubeLocation = null;

    public void setStUserInfo( UserInfo stUserInfo ) { this.stUserInfo = stUserInfo; }
    public void setSGUID( byte[] sGUID ) { this.sGUID = sGUID; }
    public void setNDayIndex( int nDayIndex ) { this.nDayIndex = nDayIndex; }
    public void setNCountDay( int nCountDay ) { this.nCountDay = nCountDay; }
    public void setSLocalTime( String sLocalTime ) { this.sLocalTime = sLocalTime; }
    public void setINeedEn( int iNeedEn ) { this.iNeedEn = iNeedEn; }
    public void setVLBSKeyData( byte[] vLBSKeyData ) { this.vLBSKeyData = vLBSKeyData; }
    public void setSCityStr( String sCityStr ) { this.sCityStr = sCityStr; }
    public void setSInfoLongitude( String sInfoLongitude ) { this.sInfoLongitude = sInfoLongitude; }
    public void setSInfoLatitude( String sInfoLatitude ) { this.sInfoLatitude = sInfoLatitude; }
    public void setVQubeLocation( ArrayList<QubeLocation> vQubeLocation ) { this.vQubeLocation = vQubeLocation; }

    /** Null references are left out; the ints are always written. */
    @Override
    public void writeTo( JceOutputStream _os )
    {
        if ( null != stUserInfo ) _os.write( stUserInfo, 0 );
        if ( null != sGUID ) _os.write( sGUID, 1 );
        _os.write( nDayIndex, 2 );
        _os.write( nCountDay, 3 );
        if ( null != sLocalTime ) _os.write( sLocalTime, 4 );
        _os.write( iNeedEn, 5 );
        if ( null != vLBSKeyData ) _os.write( vLBSKeyData, 6 );
        if ( null != sCityStr ) _os.write( sCityStr, 7 );
        if ( null != sInfoLongitude ) _os.write( sInfoLongitude, 8 );
        if ( null != sInfoLatitude ) _os.write( sInfoLatitude, 9 );
        if ( null != vQubeLocation ) _os.write( vQubeLocation, 10 );
    }

    @Override
    public void readFrom( JceInputStream _is )
    {
        stUserInfo = (UserInfo) _is.read( cache_stUserInfo, 0, false );
        sGUID = _is.read( cache_sGUID, 1, false );
        nDayIndex = _is.read( nDayIndex, 2, false );
        nCountDay = _is.read( nCountDay, 3, false );
        sLocalTime = _is.readString( 4, false );
        iNeedEn = _is.read( iNeedEn, 5, false );
        vLBSKeyData = _is.read( cache_vLBSKeyData, 6, false );
        sCityStr = _is.readString( 7, false );
        sInfoLongitude = _is.readString( 8, false );
        sInfoLatitude = _is.readString( 9, false );
        if ( null == cache_vQubeLocation )
        {
            cache_vQubeLocation = new ArrayList<QubeLocation>();
            cache_vQubeLocation.add( new QubeLocation() );
        }
        vQubeLocation = (ArrayList<QubeLocation>) _is.read( cache_vQubeLocation, 10, false );
    }
}
