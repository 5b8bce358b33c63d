/*
 * Holds a weather reply and maps it onto JCE tags 0 to 6 for transport. writeTo and readFrom use
 * the same tag numbers in the same order, so a change to one must be copied to the other and to
 * the peer's definition. readFrom decodes through two static templates, a one-element list and an
 * empty RealtimeInfo, which it creates on first use and shares across all instances. The two
 * display methods write the same seven fields, in tag order, into a StringBuilder the caller
 * supplies.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * 天气返回
 */
public final class WeatherRes extends JceStruct implements Cloneable
{
    /**
     * 错误码
     */
    public int iRet = 0;

    /**
     * 天气数据
     */
    public ArrayList<WeatherDetail> vWeather = null;

    /**
     * 更新时间
     */
    public long iUpdateTime = 0;

    /**
     * 城市名称
     */
    public String sCityStr = "";

    /**
     * 城市英文名称
     */
    public String sCityStrEn = "";

    /**
     * 实时天气
     */
    public RealtimeInfo stRealTimeInfo = null;

    /**
     * 是否来自缓存
     */
    public int iFromCache = 0;

    public WeatherRes()
    {
    }

    /**
     * Stores each argument as given. A null list, string or RealtimeInfo means writeTo leaves that
     * tag out instead of failing.
     */
    public WeatherRes(int iRet, ArrayList<WeatherDetail> vWeather, long iUpdateTime, String sCityStr, String sCityStrEn, RealtimeInfo stRealTimeInfo, int iFromCache)
    {
        this.iRet = iRet;
        this.vWeather = vWeather;
        this.iUpdateTime = iUpdateTime;
        this.sCityStr = sCityStr;
        this.sCityStrEn = sCityStrEn;
        this.stRealTimeInfo = stRealTimeInfo;
        this.iFromCache = iFromCache;
    }

    public int getIRet()
    {
        return iRet;
    }

    public void setIRet( int iRet )
    {
        this.iRet = iRet;
    }

    public ArrayList<WeatherDetail> getVWeather()
    {
        return vWeather;
    }

    public void setVWeather( ArrayList<WeatherDetail> vWeather )
    {
        this.vWeather = vWeather;
    }

    public long getIUpdateTime()
    {
        return iUpdateTime;
    }

    public void setIUpdateTime( long iUpdateTime )
    {
        this.iUpdateTime = iUpdateTime;
    }

    public String getSCityStr()
    {
        return sCityStr;
    }

    public void setSCityStr( String sCityStr )
    {
        this.sCityStr = sCityStr;
    }

    public String getSCityStrEn()
    {
        return sCityStrEn;
    }

    public void setSCityStrEn( String sCityStrEn )
    {
        this.sCityStrEn = sCityStrEn;
    }

    public RealtimeInfo getStRealTimeInfo()
    {
        return stRealTimeInfo;
    }

    public void setStRealTimeInfo( RealtimeInfo stRealTimeInfo )
    {
        this.stRealTimeInfo = stRealTimeInfo;
    }

    public int getIFromCache()
    {
        return iFromCache;
    }

    public void setIFromCache( int iFromCache )
    {
        this.iFromCache = iFromCache;
    }

    @Override
    public boolean equals( Object o )
    {
        if ( o == null )
        {
            return false;
        }

        WeatherRes t = (WeatherRes) o;
        return ( JceUtil.equals( iRet, t.iRet ) )
                && ( JceUtil.equals( vWeather, t.vWeather ) )
                && ( JceUtil.equals( iUpdateTime, t.iUpdateTime ) )
                && ( JceUtil.equals( sCityStr, t.sCityStr ) )
                && ( JceUtil.equals( sCityStrEn, t.sCityStrEn ) )
                && ( JceUtil.equals( stRealTimeInfo, t.stRealTimeInfo ) )
                && ( JceUtil.equals( iFromCache, t.iFromCache ) );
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
        return "TRom.WeatherRes";
    }

    public String fullClassName()
    {
        return "TRom.WeatherRes";
    }

    @Override
    public void writeTo( JceOutputStream _os )
    {
        // iRet, iUpdateTime and iFromCache are primitives and are written at tags 0, 2 and 6 with
        // no guard. Every reference field is checked for null and left out when it is null.
        _os.write( iRet, 0 );
        if ( null != vWeather )
        {
            _os.write( vWeather, 1 );
        }
        _os.write( iUpdateTime, 2 );
        if ( null != sCityStr )
        {
            _os.write( sCityStr, 3 );
        }
        if ( null != sCityStrEn )
        {
            _os.write( sCityStrEn, 4 );
        }
        if ( null != stRealTimeInfo )
        {
            _os.write( stRealTimeInfo, 5 );
        }
        _os.write( iFromCache, 6 );
    }

    @Override
    public void display( StringBuilder _os, int _level )
    {
        JceDisplayer _ds = new JceDisplayer( _os, _level );
        _ds.display( iRet, "iRet" );
        _ds.display( vWeather, "vWeather" );
        _ds.display( iUpdateTime, "iUpdateTime" );
        _ds.display( sCityStr, "sCityStr" );
        _ds.display( sCityStrEn, "sCityStrEn" );
        _ds.display( stRealTimeInfo, "stRealTimeInfo" );
        _ds.display( iFromCache, "iFromCache" );
    }

    @Override
    public void displaySimple( StringBuilder _os, int _level )
    {
        JceDisplayer _ds = new JceDisplayer( _os, _level );
        // Every call but the last passes true, which marks that more fields follow. iFromCache,
        // the final tag, passes false.
        _ds.displaySimple( iRet, true );
        _ds.displaySimple( vWeather, true );
        _ds.displaySimple( iUpdateTime, true );
        _ds.displaySimple( sCityStr, true );
        _ds.displaySimple( sCityStrEn, true );
        _ds.displaySimple( stRealTimeInfo, true );
        _ds.displaySimple( iFromCache, false );
    }

    @Override
    public void readFrom( JceInputStream _is )
    {
        // Each primitive read passes the current field value as the fallback and false as the
        // required flag, so a missing tag leaves the field unchanged.
        iRet = _is.read( iRet, 0, false );
        // The list template holds one WeatherDetail so the stream can learn the element type. It
        // is built once into the static field and reused by every later decode.
        if ( null == cache_vWeather )
        {
            cache_vWeather = new ArrayList<WeatherDetail>();
            WeatherDetail detail = new WeatherDetail();
            cache_vWeather.add( detail );
        }
        // The stream returns an Object shaped like the template, which is cast back to the list
        // type. Because required is false, a missing tag 1 is not treated as an error.
        vWeather = (ArrayList<WeatherDetail>) _is.read( cache_vWeather, 1, false );
        iUpdateTime = _is.read( iUpdateTime, 2, false );
        sCityStr = _is.readString( 3, false );
        sCityStrEn = _is.readString( 4, false );
        // Uses the same lazy template for the nested struct: an empty RealtimeInfo tells the
        // stream which type to decode tag 5 into.
        if ( null == cache_stRealTimeInfo )
        {
            cache_stRealTimeInfo = new RealtimeInfo();
        }
        stRealTimeInfo = (RealtimeInfo) _is.read( cache_stRealTimeInfo, 5, false );
        iFromCache = _is.read( iFromCache, 6, false );
    }

    /**
     * Decode templates shared across instances. They stay null until the first readFrom call.
     */
    static ArrayList<WeatherDetail> cache_vWeather;
    static RealtimeInfo cache_stRealTimeInfo;
}
