/*
 * Sends log calls to android.util.Log, filtering each by a minimum priority that defaults to
 * Log.INFO or is passed to the constructor. Every write goes through isLoggable first.
 */
package unnamed;

import android.util.Log;

public class AndroidLogger implements Logger2
{
	
	public int level = Log.INFO;
	
	public AndroidLogger()
	{
	}
	
	public AndroidLogger(int level)
	{
		this.level = level;
	}
	
	@Override
	public void error(String tag, String msg)
	{
		error(tag, msg, null);
	}
	
	@Override
	public void error(String tag, String msg, Throwable t)
	{
		if (isLoggable(tag, Log.ERROR))
		{
			Log.e(tag, msg, t);
		}
	}
	
	@Override
	public void debug(String tag, String msg)
	{
		debug(tag, msg, null);
	}
	
	@Override
	public void debug(String tag, String msg, Throwable t)
	{
		if (isLoggable(tag, Log.DEBUG))
		{
			Log.d(tag, msg, t);
		}
	}
	
	@Override
	public void info(String tag, String msg)
	{
		info(tag, msg, null);
	}
	
	public void info(String tag, String msg, Throwable t)
	{
		if (isLoggable(tag, Log.INFO))
		{
			Log.i(tag, msg, t);
		}
	}
	
	@Override
	public void verbose(String tag, String msg)
	{
		verbose(tag, msg, null);
	}
	
	public void verbose(String tag, String msg, Throwable t)
	{
		if (isLoggable(tag, Log.VERBOSE))
		{
			Log.v(tag, msg, t);
		}
	}
	
	@Override
	public void warn(String tag, String msg)
	{
		warn(tag, msg, null);
	}
	
	@Override
	public void warn(String tag, String msg, Throwable t)
	{
		if (isLoggable(tag, Log.WARN))
		{
			Log.w(tag, msg, t);
		}
	}
	
	@Override
	public void println(int level, String tag, String msg)
	{
		println(level, tag, msg, false);
	}
	
	@Override
	public void println(int level, String tag, String msg, boolean printAnyLevel)
	{
		// printAnyLevel skips the filter entirely, so the message is written whatever the
		// configured level.
		if (printAnyLevel || isLoggable(tag, level))
		{
			Log.println(level, tag, msg);
		}
	}
	
	
	@Override
	public boolean isLoggable(String tag, int level)
	{
		// A message passes when its priority is at or above the minimum, e.g. with INFO (4), WARN
		// (5) is written and DEBUG (3) is not, unless Log.isLoggable enables that tag and level.
		return this.level <= level || Log.isLoggable(tag, level);
	}
}
