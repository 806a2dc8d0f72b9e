/*
 * Runnable that hands a response text to the fragment's parseCustomers when run, so the caller
 * chooses the thread that does the parsing.
 */
package dorledex.com.channel.control.fragment;

class CustomerLoadTask implements Runnable {
        final FragmentCustomer fragment;
        final String text;

        CustomerLoadTask(FragmentCustomer fragment, String text) {
            this.fragment = fragment;
            this.text = text;
        }

        @Override
        public void run() {
            fragment.parseCustomers(text);
        }
    }
