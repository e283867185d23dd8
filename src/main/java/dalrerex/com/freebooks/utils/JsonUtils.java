/*
 * Implements Retrofit's Converter with a convert method that returns null.
 */
package dalrerex.com.freebooks.utils;

import java.io.IOException;

import retrofit2.Converter;

public class JsonUtils implements Converter {
	@Override
	public Object convert(Object value) throws IOException {
		return null;
	}
}
