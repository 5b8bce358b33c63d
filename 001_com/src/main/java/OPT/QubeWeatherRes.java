package OPT;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * 天气回包
 */
public final class QubeWeatherRes extends JceStruct
{
    static ArrayList<QubeWeather> cache_vcQubeWeather;

    public int iRet = 0;
    public ArrayList<QubeWeather> vcQubeWeather = null;
    public String sCityStr = "";
    public ArrayList<QubeWeather> vcQubeWeatherEn = null;

    public ArrayList<QubeWeather> getVcQubeWeather()
    {
        return vcQubeWeather;
    }

    public ArrayList<QubeWeather> getVcQubeWeatherEn()
    {
        return vcQubeWeatherEn;
    }

    public String getSCityStr()
    {
        return sCityStr;
    }

    @Override
    public void writeTo( JceOutputStream _os )
    {
        _os.write( iRet, 0 );
        if ( null != vcQubeWeather )
        {
            _os.write( vcQubeWeather, 1 );
        }
        if ( null != sCityStr )
        {
            _os.write( sCityStr, 2 );
        }
        if ( null != vcQubeWeatherEn )
        {
            _os.write( vcQubeWeatherEn, 3 );
        }
    }

    @Override
    public void readFrom( JceInputStream _is )
    {
        iRet = _is.read( iRet, 0, false );
        if ( null == cache_vcQubeWeather )
        {
            cache_vcQubeWeather = new ArrayList<QubeWeather>();
            cache_vcQubeWeather.add( new QubeWeather() );
        }
        vcQubeWeather = (ArrayList<QubeWeather>) _is.read( cache_vcQubeWeather, 1, false );
        sCityStr = _is.readString( 2, false );
        vcQubeWeatherEn = (ArrayList<QubeWeather>) _is.read( cache_vcQubeWeather, 3, false );
    }
}
