package OPT;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 夜间天气
 */
public final class QubeWeatherDetail extends JceStruct
{
    public String sNightWeather = "";
    public String sNightWind = "";
    public String sNightWindPower = "";
    public int nNightWeaIndex = 0;

    @Override
    public void writeTo( JceOutputStream _os )
    {
        _os.write( sNightWeather, 0 );
        _os.write( sNightWind, 1 );
        _os.write( sNightWindPower, 2 );
        _os.write( nNightWeaIndex, 3 );
    }

    @Override
    public void readFrom( JceInputStream _is )
    {
        sNightWeather = _is.readString( 0, false );
        sNightWind = _is.readString( 1, false );
        sNightWindPower = _is.readString( 2, false );
        nNightWeaIndex = _is.read( nNightWeaIndex, 3, false );
    }
}
