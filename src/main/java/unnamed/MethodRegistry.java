/*
 * A raw list of Pair entries, each holding a Method and the list of its parameter type names,
 * built from any collection of methods.
 */
package unnamed;

import android.util.Pair;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

final class MethodRegistry extends ArrayList {

    @SuppressWarnings("unchecked")
    public final void addMethods(Collection coll) {
        ArrayList paramTypeNames;
        Method method;

        for (Iterator i = coll.iterator(); i.hasNext();) {
            method = (Method)i.next();
            paramTypeNames = new ArrayList();
            Class[] paramClasses = method.getParameterTypes();
            for (int j = 0; j < paramClasses.length; j++) {
                paramTypeNames.add(paramClasses[j].getName());
            }
            // Entries keep the input order and any duplicates. The prompt handler reads only the
            // Method half of each pair.
            this.add(new Pair(method, paramTypeNames));
        }
    }
}
