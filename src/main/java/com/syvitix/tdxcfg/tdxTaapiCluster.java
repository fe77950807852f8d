package com.syvitix.tdxcfg;

import java.util.ArrayList;

/**
 * taapi.xml 中的一个集群(Cluster): its ID, name, default host, balance flag and hosts.
 */
public class tdxTaapiCluster {
	public String mstrID = "";
	public String mstrName = "";
	public String mstrDefHost = "";
	//是否负载均衡
	public boolean mbBalance = false;
	public ArrayList<tdxTaapiHost> mHostList = new ArrayList<tdxTaapiHost>();

	//集群中的主机(Host)
	public class tdxTaapiHost {
		public String mstrID = "";
		public String mstrName = "";
		public String mstrAddr = "";
		public String mstrPort = "";
	}

	//新建一个主机并加入本集群
	public tdxTaapiHost GetNewTaapiHost() {
		tdxTaapiHost theHost = new tdxTaapiHost();
		mHostList.add(theHost);
		return theHost;
	}
}
