package OPT;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 一个定位点
 */
public final class QubeLocation extends JceStruct
{
    public String sLongitude = "";
    public String sLatitude = "";

    @Override
    public void writeTo( JceOutputStream _os )
    {
        _os.write( sLongitude, 0 );
        _os.write( sLatitude, 1 );
    }

    @Override
    public void readFrom( JceInputStream _is )
    {
        sLongitude = _is.readString( 0, false );
        sLatitude = _is.readString( 1, false );
    }
}
