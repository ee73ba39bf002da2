// Stand-in for the maker's common library (not served): the presenter type that the screens name; they use none.
package com.viterbi.common.base;

public class BasePresenter {
}
