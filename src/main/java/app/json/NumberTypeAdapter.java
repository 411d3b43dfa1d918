/*
 * Reads JSON values into boxed Double, Float, Integer or Long according to kind, and writes them
 * back, turning anything unusable into zero instead of failing. Reading peeks at the token first.
 * Nulls and booleans are consumed and give zero, strings are parsed unless they are empty or the
 * text "null", and numeric tokens are read in a way that depends on kind. Any exception inside a
 * branch is caught and replaced by zero of that kind, so one bad field does not abort the parse of
 * the surrounding object. Writing swaps a null for zero and passes the value to JsonWriter as a
 * Number.
 */
package app.json;

import android.util.Log;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.math.BigDecimal;

public final class NumberTypeAdapter extends TypeAdapter {

  // 0: Double, 1: Float, 2: Integer, otherwise Long
  public final int kind;

  /**
   * kind is fixed per instance, so each of the four boxed types needs its own adapter.
   */
  public NumberTypeAdapter(int kind){
    this.kind = kind;
  }

  @Override // com.google.gson.TypeAdapter
  public Object read(JsonReader jsonReader) {
    switch (kind) {
        case 0:
            Double doubleValue = null;
            try {
                // Null and boolean tokens are consumed before zero is returned, which leaves the
                // reader positioned at the next value.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    doubleValue = Double.valueOf(0.0d);
                } else if (jsonReader.peek() == JsonToken.BOOLEAN) {
                    jsonReader.nextBoolean();
                    doubleValue = Double.valueOf(0.0d);
                } else if (jsonReader.peek() == JsonToken.STRING) {
                    String nextString = jsonReader.nextString();
                    // Only the exact texts "" and "null" count as empty. Text such as "abc"
                    // reaches parseDouble, which throws, and the catch returns 0.0, while "1e3"
                    // parses to 1000.0.
                    if (!nextString.equals("") && !nextString.equals("null")) {
                        doubleValue = Double.valueOf(Double.parseDouble(nextString));
                    } else {
                        doubleValue = Double.valueOf(0.0d);
                    }
                } else {
                    // A numeric token such as 2.5 comes back from nextDouble unchanged.
                    Double nextDouble = jsonReader.nextDouble();
                    doubleValue = nextDouble == null ? 0.0d : nextDouble.doubleValue();
                }
                return doubleValue;
            } catch (Exception e) {
                return Double.valueOf(0.0d);
            }

        case 1:
            Float floatValue = null;
            try {
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    floatValue = Float.valueOf(0.0F);
                } else if (jsonReader.peek() == JsonToken.BOOLEAN) {
                    jsonReader.nextBoolean();
                    floatValue = Float.valueOf(0.0F);
                } else if (jsonReader.peek() == JsonToken.STRING) {
                    String nextString = jsonReader.nextString();
                    if (!nextString.equals("") && !nextString.equals("null")) {
                        floatValue = Float.valueOf(Float.parseFloat(nextString));
                    } else {
                        floatValue = Float.valueOf(0.0F);
                    }
                } else {
                    // The numeric token is read as text and parsed by Float.valueOf, so 1.5 gives
                    // 1.5f, and a value beyond float range such as 1e40 gives infinity rather than
                    // an exception.
                    floatValue = Float.valueOf(jsonReader.nextString());
                }
                return floatValue;
            } catch (Exception e) {
                return Float.valueOf(0.0F);
            }
        case 2:
            Integer intValue = null;
            try {
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    intValue = 0;
                } else if (jsonReader.peek() == JsonToken.BOOLEAN) {
                    jsonReader.nextBoolean();
                    intValue = 0;
                } else if (jsonReader.peek() == JsonToken.STRING) {
                    String nextString = jsonReader.nextString();
                    if (!nextString.equals("") && !nextString.equals("null")) {
                        // Integer.parseInt accepts only whole decimal text, so the string "3.0"
                        // falls to the catch and reads as 0, unlike the numeric token 3.0 handled
                        // below.
                        intValue = Integer.valueOf(Integer.parseInt(nextString));
                    } else {
                        intValue = 0;
                    }
                } else {
                    // A numeric token must be an exact int: 3.0 reads as 3, while 3.5 or a value
                    // past Integer.MAX_VALUE throws and reads as 0. It is read as text first, so
                    // that token is consumed either way and the next field still reads.
                    intValue = new BigDecimal(jsonReader.nextString()).intValueExact();
                }
                return intValue;
            } catch (Exception e) {
                // This is the only kind that logs a read failure before returning zero.
                Log.e("TypeAdapter", "Not a number", e);
                return 0;
            }
        default:
            Long longValue;
            try {
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    longValue = 0L;
                }
                else if (jsonReader.peek() == JsonToken.BOOLEAN) {
                    jsonReader.nextBoolean();
                    longValue = 0L;
                }
                else if (jsonReader.peek() == JsonToken.STRING) {
                    String nextString = jsonReader.nextString();
                    if (!nextString.equals("") && !nextString.equals("null")) {
                        // Long.parseLong likewise rejects text such as "7.0" or "1e3", and both
                        // read as 0L.
                        longValue = Long.valueOf(Long.parseLong(nextString));
                    } else {
                        longValue = 0L;
                    }
                }
                else {
                    // A fraction or a value outside the long range throws and reads as 0L; the
                    // token is read as text first, so it is consumed either way.
                    longValue = new BigDecimal(jsonReader.nextString()).longValueExact();
                }
                return longValue;
            } catch (Exception e) {
                return 0L;
            }
     }
  }

  @Override // com.google.gson.TypeAdapter
  public void write(JsonWriter jsonWriter, Object number) {
    switch (kind) {
        case 0:
            try {
                if (number == null) {
                    number = 0.0d;
                }
                jsonWriter.value((Number) number);
            } catch (Exception e) {
                e.printStackTrace();
            }
            break;
        case 1:
            try {
                if (number == null) {
                    // A null here is written as the Long 0, which JsonWriter emits as 0 rather
                    // than 0.0.
                    number = 0L;
                }
                jsonWriter.value((Number) number);
            } catch (Exception e) {
                e.printStackTrace();
            }
            break;
        case 2:
            try {
                if (number == null) {
                    number = 0L;
                }
                jsonWriter.value((Number) number);
            } catch (Exception e) {
                e.printStackTrace();
            }
            break;
        default:
            try {
                if (number == null) {
                    number = 0L;
                }
                jsonWriter.value((Number) number);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
