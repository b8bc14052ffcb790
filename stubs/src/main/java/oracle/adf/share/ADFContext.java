// Stand-in for Oracle ADF's context (served by no registry): it holds the page flow scope and an EL
// context, from the real EL package, in which #{pageFlowScope.NAME} reads that scope.
package oracle.adf.share;

import java.util.HashMap;
import java.util.Map;

import javax.el.ELContext;
import javax.el.ELManager;
import javax.el.ExpressionFactory;

public class ADFContext {
    private static final ADFContext CURRENT = new ADFContext();

    private final Map<String, Object> pageFlowScope = new HashMap<>();
    private final ELManager el = new ELManager();

    private ADFContext() {
        el.defineBean("pageFlowScope", pageFlowScope);
    }

    public static ADFContext getCurrent() {
        return CURRENT;
    }

    public Map<String, Object> getPageFlowScope() {
        return pageFlowScope;
    }

    public ELContext getELContext() {
        return el.getELContext();
    }

    public ExpressionFactory getExpressionFactory() {
        return ELManager.getExpressionFactory();
    }
}
