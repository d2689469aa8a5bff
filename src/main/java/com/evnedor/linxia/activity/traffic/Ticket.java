/*
 * Read-only data holder for one departure. Gson sets the fields by name since there are no
 * setters, and every value, including price and seats, is text the caller must parse.
 */
package com.evnedor.linxia.activity.traffic;

/**
 * 车票: one coach departure, filled by Gson in ConvenienceService.
 */
public class Ticket {
	private String origin;
	private String destination;
	private String departTime;
	private String price;
	private String vacantSeats;
	private String cllx;

	public String getOrigin() {
		return origin;
	}

	public String getDestination() {
		return destination;
	}

	public String getDepartTime() {
		return departTime;
	}

	public String getPrice() {
		return price;
	}

	public String getVacantSeats() {
		return vacantSeats;
	}

	public String getCllx() {
		return cllx;
	}
}
