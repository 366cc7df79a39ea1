// Stand-in for the shop's server (part of the test build): the base of its areas.
package com.brilevia.xiaoliu.stub;

/**
 * Part of the stand-in of the shop's server: one area of it (start-up, cart, orders...). Its
 * constructor registers its operations on the server; its fields hold its state; reset() puts
 * that state back to the seed. Reach another area with server.area(Other.class) when a request
 * comes, not in the constructor (areas are built in the order StubServer.areas() lists them).
 */
public abstract class Area {

	protected final StubServer server;

	protected Area(StubServer server) {
		this.server = server;
	}

	/** Restores this area's state to the seed; called once at start and before each test. */
	protected void reset() {
	}
}
