// Stands in for the WUP back end (no server can be had): reads and fills the project's JCE structs by field name.
package wupserver;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Properties;

/** The project's structs are loaded by name at run time; this module cannot see them when compiling. */
final class Structs {

	private Structs() {
	}

	/** A new struct of the named class, with its default field values. */
	static Object make(String className) {
		try {
			return Class.forName(className, true, Structs.class.getClassLoader()).getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("no struct " + className, e);
		}
	}

	private static Field field(Object o, String name) {
		for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f;
			} catch (NoSuchFieldException e) {
				// look in the super class
			}
		}
		return null;
	}

	/** The value of the first of the named fields the struct has; null when it has none of them. */
	static Object get(Object o, String... names) {
		if (o == null) {
			return null;
		}
		for (String name : names) {
			Field f = field(o, name);
			if (f != null) {
				try {
					return f.get(o);
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
		return null;
	}

	static long num(Object o, String... names) {
		Object v = get(o, names);
		return v instanceof Number ? ((Number) v).longValue() : 0;
	}

	/** Sets the first of the named fields the struct has; numbers are converted to the field's type. */
	static void set(Object o, Object value, String... names) {
		for (String name : names) {
			Field f = field(o, name);
			if (f == null) {
				continue;
			}
			Class<?> t = f.getType();
			if (value instanceof Number) {
				Number n = (Number) value;
				value = t == int.class ? (Object) n.intValue() : t == long.class ? (Object) n.longValue()
						: t == short.class ? (Object) n.shortValue() : t == byte.class ? (Object) n.byteValue()
						: t == float.class ? (Object) n.floatValue() : t == double.class ? (Object) n.doubleValue()
						: t == String.class ? (Object) n.toString() : value;
			}
			try {
				f.set(o, value);
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
			return;
		}
		throw new IllegalStateException(o.getClass().getName() + " has none of " + String.join(",", names));
	}

	/**
	 * The account a call is made for: the sAccount of the first account struct among the arguments
	 * (or their fields), else the rom id of their base info, else "".
	 */
	static String account(Object... args) {
		for (Object a : args) {
			String s = accountIn(a);
			if (s != null) {
				return s;
			}
			if (a != null) {
				for (Class<?> c = a.getClass(); c != null; c = c.getSuperclass()) {
					for (Field f : c.getDeclaredFields()) {
						f.setAccessible(true);
						try {
							s = accountIn(f.get(a));
						} catch (IllegalAccessException e) {
							s = null;
						}
						if (s != null) {
							return s;
						}
					}
				}
			}
		}
		for (Object a : args) {
			long romId = num(a, "iRomId");
			for (String n : new String[] {"stRomBaseInfo", "stUserInfo"}) {
				romId = romId != 0 ? romId : num(get(a, n), "iRomId");
			}
			if (romId != 0) {
				return "rom:" + romId;
			}
		}
		return "";
	}

	private static String accountIn(Object o) {
		if (o == null || o instanceof String || o instanceof Number || field(o, "sAccount") == null) {
			return null;
		}
		Object s = get(o, "sAccount");
		return s == null || "".equals(s) ? null : (String) s;
	}

	/**
	 * Sets the struct's fields from the entries named "prefix.field" (or "prefix.field.field" for a
	 * field of a struct field, made when missing), each text read as the field's type.
	 */
	static void fill(Object o, Properties entries, String prefix) {
		for (String key : entries.stringPropertyNames()) {
			if (!key.startsWith(prefix + ".")) {
				continue;
			}
			Object at = o;
			String[] path = key.substring(prefix.length() + 1).split("\\.");
			for (int i = 0; at != null && i < path.length - 1; i++) {
				Field f = field(at, path[i]);
				Object next = f == null ? null : get(at, path[i]);
				if (f != null && next == null) {
					next = make(f.getType().getName());
					set(at, next, path[i]);
				}
				at = next;
			}
			Field f = at == null ? null : field(at, path[path.length - 1]);
			if (f != null) {
				set(at, text(entries.getProperty(key), f.getType()), f.getName());
			}
		}
	}

	private static Object text(String v, Class<?> t) {
		v = v.trim();
		return t == String.class ? v : t == boolean.class ? (Object) Boolean.parseBoolean(v)
				: t == float.class || t == double.class ? (Object) Double.parseDouble(v) : (Object) Long.parseLong(v);
	}

	/** One struct of the named class for each numbered entry "prefix.1", "prefix.2", ... there is. */
	static ArrayList<Object> entries(String className, Properties entries, String prefix) {
		ArrayList<Object> out = new ArrayList<Object>();
		for (int n = 1;; n++) {
			String at = prefix + "." + n + ".";
			if (entries.stringPropertyNames().stream().noneMatch(k -> k.startsWith(at))) {
				return out;
			}
			Object o = make(className);
			fill(o, entries, prefix + "." + n);
			out.add(o);
		}
	}
}
