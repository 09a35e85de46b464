/*
 * Read-only holder of a client's host name and IP address, both fixed at construction and returned
 * as given.
 */
package com.TalraVia.RedisDataBus.Object;

/**
 * 客户端信息：主机名与IPv4地址
 */
public class ClientInfo {

	private String strClientHostname;

	private String strClientIPAddress;

	public ClientInfo(String strClientHostname, String strClientIPAddress) {
		this.strClientHostname = strClientHostname;
		this.strClientIPAddress = strClientIPAddress;
	}

	public String getStrClientHostname() {
		return strClientHostname;
	}

	public String getStrClientIPAddress() {
		return strClientIPAddress;
	}
}
