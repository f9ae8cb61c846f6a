/*
 * Reads every field of each class nested in R as a static int id by reflection and checks three
 * rules: the top byte is 0x7f, the next byte is shared by all ids in one class but by no other
 * class, and no id repeats anywhere.
 */
package com.pritavo.books13599;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;

public class RTest {
  @Test
  public void idsLieInTheAppPackageOneTypeByteEachAndNeverRepeat() throws Exception {
    Set<Integer> ids = new HashSet<>();
    Set<Integer> types = new HashSet<>();
    for (Class<?> type : R.class.getDeclaredClasses()) {
      // -1 means no field seen yet, so the class's first field fixes its type byte.
      int typeByte = -1;
      for (Field field : type.getDeclaredFields()) {
        int id = field.getInt(null);
        String name = type.getSimpleName() + "." + field.getName();
        assertTrue(name + " outside the app package", id >>> 24 == 0x7f);
        // Shift binds before the mask, so 0x7f030001 gives type byte 0x03.
        int idType = id >>> 16 & 0xff;
        if (typeByte < 0) {
          typeByte = idType;
          assertTrue(name + " shares its type byte with another class", types.add(typeByte));
        }
        assertTrue(name + " has another type byte than its class", idType == typeByte);
        assertTrue(name + " repeats an id", ids.add(id));
      }
    }
  }
}
