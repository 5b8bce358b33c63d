package OPT;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 一天的天气
 */
public final class QubeWeather extends JceStruct
{
    static QubeWeatherDetail cache_stDetail = new QubeWeatherDetail();

    public String sTim = "";
    public String sMinT = "";
    public String sMaxT = "";
    public String sDweather = "";
    public String sWind = "";
    public String sWindPower = "";
    public String sWeek = "";
    public String sLunarYear = "";
    public String sDWeaIndex = "";
    public String sAQIDes = "";
    public String sAQI = "";
    public String sPm25 = "";
    public String sSunUp = "";
    public String sSunDown = "";
    public String sHoliday = "";
    public String sNewCurT = "";
    public String sClothing = "";
    public String sName = "";
    public QubeWeatherDetail stDetail = new QubeWeatherDetail();

    /** Strings go under tags 0 to 17 in declaration order, the night detail under 18. */
    @Override
    public void writeTo( JceOutputStream _os )
    {
        String[] s = strings();
        for ( int i = 0; i < s.length; i++ )
        {
            _os.write( s[i], i );
        }
        _os.write( stDetail, 18 );
    }

    @Override
    public void readFrom( JceInputStream _is )
    {
        sTim = _is.readString( 0, false );
        sMinT = _is.readString( 1, false );
        sMaxT = _is.readString( 2, false );
        sDweather = _is.readString( 3, false );
        sWind = _is.readString( 4, false );
        sWindPower = _is.readString( 5, false );
        sWeek = _is.readString( 6, false );
        sLunarYear = _is.readString( 7, false );
        sDWeaIndex = _is.readString( 8, false );
        sAQIDes = _is.readString( 9, false );
        sAQI = _is.readString( 10, false );
        sPm25 = _is.readString( 11, false );
        sSunUp = _is.readString( 12, false );
        sSunDown = _is.readString( 13, false );
        sHoliday = _is.readString( 14, false );
        sNewCurT = _is.readString( 15, false );
        sClothing = _is.readString( 16, false );
        sName = _is.readString( 17, false );
        stDetail = (QubeWeatherDetail) _is.read( cache_stDetail, 18, false );
    }

    private String[] strings()
    {
        return new String[] { sTim, sMinT, sMaxT, sDweather, sWind, sWindPower, sWeek, sLunarYear, sDWeaIndex,
                sAQIDes, sAQI, sPm25, sSunUp, sSunDown, sHoliday, sNewCurT, sClothing, sName };
    }
}
