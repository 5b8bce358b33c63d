/*
 * Lazily resolves a handler object from a class name given at construction, loading the class
 * through an optional loader that subclasses can supply. getHandler prefers the object returned by
 * the class's public no-argument getInstance and caches it. Otherwise it builds an object with the
 * default constructor.
 */
package com.tencent.tws.framework.common;

import java.lang.reflect.Method;

import qrom.component.log.QRomLog;

public class HandlerBase
{
	private String m_strTag = "HandlerBase";
	protected Object m_oLock = new Object();
	private Object m_oIHandler = null;
	
	protected String m_strIHandlerName;
	
	public HandlerBase(String strTag, String strIHandlerName)
	{
		m_strIHandlerName = strIHandlerName;
		m_strTag = strTag;
	}
	
	/**
	 * Only a getInstance result is cached, so the default-constructor path returns a new object on
	 * every call. If the class was not found, oClass is null, newInstance throws, and the catch
	 * turns that into null.
	 */
	protected Object getHandler()
	{
		Object oIHandler = null;
		if (m_oIHandler != null)
		{
			oIHandler = m_oIHandler;
		}
		else
		{
			Class<?> oClass = getHandlerClass();
			// 调用类的getInstance方法
			oIHandler = getHandlerSingleInstance(oClass);
			if (oIHandler != null)
			{
				m_oIHandler = oIHandler;
			}
			else // 创建类的实例
			{
				try
				{
					oIHandler = oClass.newInstance();
				}
				catch (Exception e)
				{
					oIHandler = null;
					QRomLog.e(m_strTag, "handler class not have default constructor");
				}
			}
		}
		
		return oIHandler;
	}

	private Class<?> getHandlerClass()
	{
		Class<?> oRetHandlerClass = null;
		ClassLoader oClassLoader = getClassLoader();

		try
		{
			// A null loader uses one-argument Class.forName with the caller's loader; otherwise
			// the class is loaded and initialized through the given loader.
			if(oClassLoader == null)
				oRetHandlerClass = Class.forName(m_strIHandlerName);
			else
				oRetHandlerClass = Class.forName(m_strIHandlerName, true, oClassLoader);
		}
		catch (ClassNotFoundException e)
		{
			QRomLog.e(m_strTag, "not found class " + m_strIHandlerName + ", classLoader: " + oClassLoader);
			oRetHandlerClass = null;
		}

		return oRetHandlerClass;
	}

	/**
	 * Subclasses override this to supply a loader; returning null selects the one-argument
	 * Class.forName.
	 */
	protected ClassLoader getClassLoader()
	{
		return null;
	}

	// 通过类的getInstance方法获取单件实例
	private Object getHandlerSingleInstance(Class<?> oClass)
	{
		Method getInstanceMethod = null;
		Object retSingleInstance = null;
		if (oClass == null)
		{
			return retSingleInstance;
		}
		try
		{
			getInstanceMethod = oClass.getMethod("getInstance");
		}
		catch (NoSuchMethodException e)
		{
			QRomLog.i(m_strTag, "handler class not have getInstance method");
			return retSingleInstance;
		}

		try
		{
			// Invoking with a null target works only for a static method; an instance method
			// throws here, and null is returned.
			retSingleInstance = getInstanceMethod.invoke(null);
		}
		catch (Exception e)
		{
			QRomLog.i(m_strTag, "handler class GetInstance method is not static method");
			return retSingleInstance;
		}
		return retSingleInstance;
	}
}
