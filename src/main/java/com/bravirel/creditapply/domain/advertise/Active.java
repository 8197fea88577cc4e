/*
 * One advertised activity with a title, a link url and an image url.
 */
package com.bravirel.creditapply.domain.advertise;

public class Active {
	public String title;
	public String url;
	public String img_url;
}
