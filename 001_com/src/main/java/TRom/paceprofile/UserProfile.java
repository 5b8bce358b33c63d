package TRom.paceprofile;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * A user's profile: account id, nick name, avatar and cover image, sex, birthday, height, weight and phone number.
 */
public final class UserProfile extends JceStruct implements Cloneable {

	public long rom_id = 0L;
	public String nick_name = "";
	public String head_image = "";
	public int sex = 0;
	public String birthday = "";
	public int height = 0;
	public int weight = 0;
	public String phone_num = "";
	public String cover_image = "";

	public String className() {
		return "TRom.paceprofile.UserProfile";
	}

	public String fullClassName() {
		return "TRom.paceprofile.UserProfile";
	}

	public UserProfile() {
	}

	public UserProfile(long rom_id, String nick_name, String head_image, int sex, String birthday, int height, int weight, String phone_num, String cover_image) {
		this.rom_id = rom_id;
		this.nick_name = nick_name;
		this.head_image = head_image;
		this.sex = sex;
		this.birthday = birthday;
		this.height = height;
		this.weight = weight;
		this.phone_num = phone_num;
		this.cover_image = cover_image;
	}

	public long getRom_id() {
		return rom_id;
	}

	public void setRom_id(long rom_id) {
		this.rom_id = rom_id;
	}

	public String getNick_name() {
		return nick_name;
	}

	public void setNick_name(String nick_name) {
		this.nick_name = nick_name;
	}

	public String getHead_image() {
		return head_image;
	}

	public void setHead_image(String head_image) {
		this.head_image = head_image;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public int getWeight() {
		return weight;
	}

	public void setWeight(int weight) {
		this.weight = weight;
	}

	public String getPhone_num() {
		return phone_num;
	}

	public void setPhone_num(String phone_num) {
		this.phone_num = phone_num;
	}

	public String getCover_image() {
		return cover_image;
	}

	public void setCover_image(String cover_image) {
		this.cover_image = cover_image;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(rom_id, 0);
		if (null != nick_name) {
			_os.write(nick_name, 1);
		}
		if (null != head_image) {
			_os.write(head_image, 2);
		}
		_os.write(sex, 3);
		if (null != birthday) {
			_os.write(birthday, 4);
		}
		_os.write(height, 5);
		_os.write(weight, 6);
		if (null != phone_num) {
			_os.write(phone_num, 7);
		}
		if (null != cover_image) {
			_os.write(cover_image, 8);
		}
	}

	public void readFrom(JceInputStream _is) {
		this.rom_id = _is.read(rom_id, 0, false);
		this.nick_name = _is.readString(1, false);
		this.head_image = _is.readString(2, false);
		this.sex = _is.read(sex, 3, false);
		this.birthday = _is.readString(4, false);
		this.height = _is.read(height, 5, false);
		this.weight = _is.read(weight, 6, false);
		this.phone_num = _is.readString(7, false);
		this.cover_image = _is.readString(8, false);
	}
}
