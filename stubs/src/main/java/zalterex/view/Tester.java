// Stand-in for the host program (the ADF view layer, or the Business Components tester): a console
// tester that opens the root application module by configuration name and runs the commands read
// from standard input, one a line. README.md lists the commands.
package zalterex.view;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

import oracle.adf.share.ADFContext;
import oracle.adf.view.FacesRequest;
import oracle.jbo.ApplicationModule;
import oracle.jbo.Row;
import oracle.jbo.RowIterator;
import oracle.jbo.ViewObject;
import oracle.jbo.client.Configuration;
import oracle.jbo.server.AttributeDefImpl;

public class Tester {
    public static void main(String[] args) throws IOException {
        FacesRequest.install();
        ApplicationModule am = Configuration.createRootApplicationModule(
            "zalterex.model.service.ZalteRexAM", args.length > 0 ? args[0] : "ZalteRexAMLocal");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            String[] words = line.trim().split("\\s+", 4);
            if (words[0].isEmpty() || words[0].startsWith("#")) {
                continue;
            }
            try {
                run(am, words);
            } catch (Exception e) {
                Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
                System.out.println("error: " + cause);
            }
        }
        Configuration.releaseRootApplicationModule(am, true);
    }

    private static void run(ApplicationModule am, String[] w) throws Exception {
        switch (w[0]) {
        case "scope":
            ADFContext.getCurrent().getPageFlowScope().put(w[1], line(w, 2));
            break;
        case "call":
            call(am, w[1], line(w, 2).isEmpty() ? new String[0] : line(w, 2).split("\\s+"));
            break;
        case "create":
            ViewObject vo = am.findViewObject(w[1]);
            vo.insertRow(vo.createRow());
            break;
        case "set":
            am.findViewObject(w[1]).getCurrentRow().setAttribute(w[2], w[3]);
            break;
        case "row":
            ViewObject rows = am.findViewObject(w[1]);
            rows.setCurrentRow(rows.getRowAtRangeIndex(Integer.parseInt(w[2])));
            break;
        case "rows":
            print(am.findViewObject(w[1]));
            break;
        case "lov":
            print((RowIterator) am.findViewObject(w[1]).getCurrentRow().getAttribute(w[2]));
            break;
        case "remove":
            am.findViewObject(w[1]).getCurrentRow().remove();
            break;
        default:
            throw new IllegalArgumentException("unknown command " + w[0]);
        }
    }

    /** The words from the index on, as typed. */
    private static String line(String[] w, int from) {
        return String.join(" ", Arrays.copyOfRange(w, Math.min(from, w.length), w.length));
    }

    /** Calls the module's method of that name and number of arguments, each converted to its parameter's type. */
    private static void call(ApplicationModule am, String name, String[] args) throws Exception {
        for (Method m : am.getClass().getMethods()) {
            if (m.getName().equals(name) && m.getParameterCount() == args.length) {
                Object[] values = new Object[args.length];
                for (int i = 0; i < args.length; i++) {
                    values[i] = AttributeDefImpl.convert(m.getParameterTypes()[i], args[i]);
                }
                Object result = m.invoke(am, values);
                System.out.println(m.getReturnType() == void.class ? "ok" : String.valueOf(result));
                return;
            }
        }
        throw new IllegalArgumentException("no method " + name + " with " + args.length + " arguments");
    }

    /** A line for each row: ATTR=value for each attribute. */
    private static void print(RowIterator rows) {
        for (Row row : rows.getAllRowsInRange()) {
            StringBuilder line = new StringBuilder();
            for (String name : row.getAttributeNames()) {
                Object value;
                try {
                    value = row.getAttribute(name);
                } catch (RuntimeException e) {
                    value = "<" + e + ">";
                }
                line.append(line.length() == 0 ? "" : " ").append(name).append('=').append(value);
            }
            System.out.println(line);
        }
    }
}
