// Stand-in for the ADF Faces request (served by no registry): the current FacesContext of the real
// JSF API, whose EL resolves #{pageFlowScope.NAME} from the page flow scope that ADFContext holds.
package oracle.adf.view;

import javax.el.ELContext;
import javax.el.ExpressionFactory;
import javax.faces.application.Application;
import javax.faces.application.ApplicationWrapper;
import javax.faces.context.FacesContextWrapper;

import oracle.adf.share.ADFContext;

public class FacesRequest extends FacesContextWrapper {
    private final Application application = new ApplicationWrapper(null) {
        @Override
        public ExpressionFactory getExpressionFactory() {
            return ADFContext.getCurrent().getExpressionFactory();
        }
    };

    private FacesRequest() {
        super(null);
    }

    /** Makes a request current on this thread, as the faces servlet does for each page request. */
    public static void install() {
        setCurrentInstance(new FacesRequest());
    }

    @Override
    public ELContext getELContext() {
        return ADFContext.getCurrent().getELContext();
    }

    @Override
    public Application getApplication() {
        return application;
    }
}
