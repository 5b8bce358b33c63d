/*
 * Describes a medal as a name, an image item and an animation item, and moves all three through
 * the JCE tagged format under tags 0, 1 and 2. Every field may be null. writeTo skips null fields,
 * and readFrom reads each tag as optional. Decoding the two MedalCdnItem fields depends on a pair
 * of static prototype objects. These are created lazily on the first readFrom and then shared by
 * every MedalAnimation. display and displaySimple print the three fields into a StringBuilder at
 * the given indent level.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * 勋章动画信息
 */
public final class MedalAnimation extends JceStruct implements Cloneable
{

	public String className()
	{
		return "TRom.MedalAnimation";
	}

	public String fullClassName()
	{
		return "TRom.MedalAnimation";
	}

	public MedalAnimation()
	{
	}

	/**
	 * Stores the given references as they are. Nothing here copies the MedalCdnItem arguments.
	 */
	public MedalAnimation(String medal_name, MedalCdnItem medal_image, MedalCdnItem medal_animation)
	{
		this.medal_name = medal_name;
		this.medal_image = medal_image;
		this.medal_animation = medal_animation;
	}

	/**
	 * 勋章名称
	 */
	public String medal_name = "";

	public String getMedal_name()
	{
		return medal_name;
	}

	public void setMedal_name(String _medal_name)
	{
		medal_name = _medal_name;
	}

	/**
	 * 勋章图片信息
	 */
	public MedalCdnItem medal_image = null;

	public MedalCdnItem getMedal_image()
	{
		return medal_image;
	}

	public void setMedal_image(MedalCdnItem _medal_image)
	{
		medal_image = _medal_image;
	}

	/**
	 * 勋章动画cdn文件信息
	 */
	public MedalCdnItem medal_animation = null;

	public MedalCdnItem getMedal_animation()
	{
		return medal_animation;
	}

	public void setMedal_animation(MedalCdnItem _medal_animation)
	{
		medal_animation = _medal_animation;
	}

	public boolean equals(Object o)
	{
		if (o == null)
			return false;
		MedalAnimation t = (MedalAnimation) o;
		return (JceUtil.equals(medal_name, t.medal_name) && JceUtil.equals(medal_image, t.medal_image) && JceUtil
				.equals(medal_animation, t.medal_animation));
	}

	public int hashCode()
	{
		try
		{
			throw new Exception("Need define key first!");
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return 0;
	}

	/**
	 * Copies fields with super.clone. The two MedalCdnItem references are copied as references,
	 * and the objects they point to are shared with the original. If the clone is refused, null is
	 * returned.
	 */
	public Object clone()
	{
		Object o = null;
		try
		{
			o = super.clone();
		}
		catch (CloneNotSupportedException ex)
		{
			assert false; // impossible
		}
		return o;
	}

	/**
	 * Each field is written only when non-null, so a medal with no image sends just tags 0 and 2.
	 * A reader then sees tag 1 as absent.
	 */
	public void writeTo(JceOutputStream _os)
	{
		if (null != medal_name)
		{
			_os.write(medal_name, 0);
		}
		if (null != medal_image)
		{
			_os.write(medal_image, 1);
		}
		if (null != medal_animation)
		{
			_os.write(medal_animation, 2);
		}
	}

	/**
	 * Static prototype that tells read which struct type to decode at tag 1. It is shared across
	 * all instances and built on the first readFrom.
	 */
	static MedalCdnItem cache_medal_image;

	/**
	 * Static prototype for decoding tag 2. It works the same way as cache_medal_image.
	 */
	static MedalCdnItem cache_medal_animation;

	/**
	 * The caches are filled before the first read that needs them, because read is given the
	 * prototype to know what type to build. Both struct tags are optional.
	 */
	public void readFrom(JceInputStream _is)
	{
		medal_name = _is.readString(0, false);
		if (cache_medal_image == null)
		{
			cache_medal_image = new MedalCdnItem();
		}
		medal_image = (MedalCdnItem) _is.read(cache_medal_image, 1, false);
		if (cache_medal_animation == null)
		{
			cache_medal_animation = new MedalCdnItem();
		}
		medal_animation = (MedalCdnItem) _is.read(cache_medal_animation, 2, false);
	}

	public void display(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(medal_name, "medal_name");
		_ds.display(medal_image, "medal_image");
		_ds.display(medal_animation, "medal_animation");
	}

	/**
	 * The first two fields get true and the last, medal_animation, gets false.
	 */
	public void displaySimple(StringBuilder _os, int _level)
	{
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(medal_name, true);
		_ds.displaySimple(medal_image, true);
		_ds.displaySimple(medal_animation, false);
	}

}
