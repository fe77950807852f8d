package com.example.testactivity;

/**
 * One Host element of the taapi XML (its ID, Name, Addr, Port, CN and WeightFactor attributes and
 * the ID of the Cluster that holds it), as TaapiMainActivity lists it.
 */
public class Host {
	/**
	 * All attributes stay as the XML strings, unparsed: port and weight factor are never checked
	 * as numbers, and any attribute not set stays null.
	 */
	private String id;
	private String name;
	private String addr;
	private String port;
	private String cn;
	private String clusterId;
	private String weightFactor;

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getAddr() { return addr; }
	public void setAddr(String addr) { this.addr = addr; }
	public String getPort() { return port; }
	public void setPort(String port) { this.port = port; }
	public String getCn() { return cn; }
	public void setCn(String cn) { this.cn = cn; }
	public String getClusterId() { return clusterId; }
	public void setClusterId(String clusterId) { this.clusterId = clusterId; }
	public String getWeightFactor() { return weightFactor; }
	public void setWeightFactor(String weightFactor) { this.weightFactor = weightFactor; }
}
