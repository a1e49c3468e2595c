/*
 * Static getters that return JVM system properties (OS, user, directories and separators) and the
 * local host's IP address and name. The main method prints each value as a manual check.
 */
package jp.co.melrodex.bio.util.misc;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class SystemInfo {

	// 個別の情報を取得するメソッド
	// OS名
	public static String getOSName()
	{
		// System.getProperty returns null for an unset key; each key read in this class is one the
		// JVM defines by default.
		return System.getProperty("os.name");
	}
	// OSアーキテクチャ
	public static String getOSArch()
	{
		return System.getProperty("os.arch");
	}
	// OSバージョン
	public static String getOSVersion()
	{
		return System.getProperty("os.version");
	}
	// ユーザー名
	public static String getUserName()
	{
		return System.getProperty("user.name");
	}
	// ユーザーホーム
	public static String getUserHome()
	{
		return System.getProperty("user.home");
	}
	// ユーザーワークディレクトリ
	public static String getUserDir()
	{
		return System.getProperty("user.dir");
	}
	// ファイルセパレータ
	public static String getFileSepalator()
	{
		return System.getProperty("file.separator");
	}
	// パスセパレータ
	public static String getPathSepalator()
	{
		return System.getProperty("path.separator");
	}
	// 改行セパレータ
	public static String getLineSepalator()
	{
		// Returns the raw characters, such as "\n" or "\r\n", not escaped text.
		return System.getProperty("line.separator");
	}
	// InetAddressオブジェクトを取得
	public static InetAddress getInetAddress() throws UnknownHostException
	{
		// Resolves the local host; if its name cannot be resolved to an address, this throws
		// UnknownHostException.
		return InetAddress.getLocalHost();
	}
	// IPアドレス
	public static String getIPAddress() throws UnknownHostException
	{
		// Each call runs a new getLocalHost lookup, so getIPAddress and getHostName each resolve
		// separately.
		return getInetAddress().getHostAddress();
	}
	// ホスト名
	public static String getHostName() throws UnknownHostException
	{
		return getInetAddress().getHostName();
	}

	/**
	* mainメソッド
	* @param args String[]
	*/
	public static void main(String args[])
	{
		// All the prints share one try block, so the first exception, such as UnknownHostException
		// from an address lookup, prints its stack trace and skips the remaining output.
		try
		{
		    System.out.println("-------------------------------------------------");
			System.out.println("SystemInfo 単体テスト");
		    System.out.println("-------------------------------------------------");
		    // println of "\n" writes two line breaks, which puts a blank line between sections.
		    System.out.println("\n");

			System.out.println("getUserName() Test................");
			System.out.println("getUserName() : "+getUserName());
			System.out.println("\n");

			System.out.println("getInetAddress() Test................");
			System.out.println("getInetAddress() : "+getInetAddress());
			System.out.println("\n");

			System.out.println("getIPAddress() Test................");
			System.out.println("getIPAddress() : "+getIPAddress());
			System.out.println("\n");

			System.out.println("getHostName() Test................");
			System.out.println("getHostName() : "+getHostName());
			System.out.println("\n");

			System.out.println("getUserHome() Test................");
			System.out.println("getUserHome() : "+getUserHome());
			System.out.println("\n");

			System.out.println("getUserDir() Test................");
			System.out.println("getUserDir() : "+getUserDir());
			System.out.println("\n");

 			System.out.println("getFileSepalator() Test................");
			System.out.println("getFileSepalator() : "+getFileSepalator());
			System.out.println("\n");

			System.out.println("getPathSepalator() Test................");
			System.out.println("getPathSepalator() : "+getPathSepalator());
			System.out.println("\n");

			System.out.println("getLineSepalator() Test................");
			// The separator is printed as is, so this line shows only a line break after the
			// label.
			System.out.println("getLineSepalator() : "+getLineSepalator());
			System.out.println("\n");

			System.out.println("getOSName() Test................");
			System.out.println("getOSName() : "+getOSName());
			System.out.println("\n");

			System.out.println("getOSArch() Test................");
			System.out.println("getOSArch() : "+getOSArch());
			System.out.println("\n");

			System.out.println("getOSVersion() Test................");
			System.out.println("getOSVersion() : "+getOSVersion());
			System.out.println("\n");

		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

}
