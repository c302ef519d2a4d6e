/*
 * Declares which fragment types the component can fill; it depends on AppComponent for what it
 * needs, and its scope annotation marks it FragmentScope.
 */
package net.mellenor.di.component;

import dagger.Component;
import net.mellenor.di.scope.FragmentScope;
import net.mellenor.ui.main.fragment.AwardListFragment;
import net.mellenor.ui.main.fragment.CenterMessageFragment;
import net.mellenor.ui.main.fragment.CenterMessageSecondFragment;
import net.mellenor.ui.main.fragment.CenterMessageThirdFragment;
import net.mellenor.ui.main.fragment.OrderFragment;
import net.mellenor.ui.main.fragment.ProductFragment;
import net.mellenor.ui.main.fragment.UserFragment;

@FragmentScope
@Component(dependencies = AppComponent.class)
public interface FragmentComponent {
    void inject(AwardListFragment fragment);

    void inject(CenterMessageFragment fragment);

    /**
     * CenterMessageFragment and its Second and Third variants each need their own overload, since
     * the method is picked by the static type passed.
     */
    void inject(CenterMessageSecondFragment fragment);

    void inject(CenterMessageThirdFragment fragment);

    void inject(OrderFragment fragment);

    void inject(ProductFragment fragment);

    void inject(UserFragment fragment);
}
